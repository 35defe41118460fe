package com.rd.tengfei.dialog;

import android.content.Context;

import com.rd.rdbluetooth.bean.WatchDialBean;

/**
 * Asks which cloud dial of the watch a new cloud dial replaces (the slots in use, empty ones left
 * out).
 */
public class CheckCloudDialDialog extends CheckDialDialog {
    public CheckCloudDialDialog(Context context) {
        super(context);
    }

    @Override
    protected String getDialIds(WatchDialBean watchDial) {
        return watchDial.getNordicCloudWatchId();
    }
}
