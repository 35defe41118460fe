package com.mediatek.leprofiles.timeformat;

import android.os.Handler;

/*
 * Handler on which the settings observer is notified
 */
class TimeFormatHandler extends Handler {
    public final TimeFormatGattServer server;

    public TimeFormatHandler(TimeFormatGattServer server) {
        // The no-argument Handler binds to the creating thread's looper, so observer callbacks run
        // on that thread.
        super();
        this.server = server;
    }
}
