/*
 * Holds a sync status and progress exactly as passed in; the constants name status -1 as failure,
 * 1 as syncing and 2 as success, and any other int is stored unchanged.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

public class NordicSyncBean extends NordicBean {
    public static final int STATUS_SYNC_FAIL = -1;
    public static final int STATUS_SYNCING = 1;
    public static final int STATUS_SYNC_SUCCESS = 2;
    public int status;
    public int progress;

    public NordicSyncBean(int status, int progress) {
        super(NordicBeanEnum.Sync);
        this.status = status;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
