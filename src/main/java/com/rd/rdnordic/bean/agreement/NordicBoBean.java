/*
 * Decodes a blood oxygen reading from byte 2 and stamps it with the time it was parsed, not a time
 * sent by the device.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

public class NordicBoBean extends NordicBean {
    public long watchDate;
    public int bo;

    public NordicBoBean(int[] ints) {
        super(NordicBeanEnum.BO);
        watchDate = 0;
        bo = 0;
        // A short packet leaves both the reading and the time at 0.
        if (ints.length < 3) return;
        bo = ints[2] & 0xFF;
        // The time is whatever DateUtils.getCurrentSecondMillis returns when the packet is parsed.
        watchDate = DateUtils.getCurrentSecondMillis();

    }

    public int getBo() {
        return bo;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
