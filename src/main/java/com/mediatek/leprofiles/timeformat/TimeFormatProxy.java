package com.mediatek.leprofiles.timeformat;

import android.content.Context;

import com.mediatek.leprofiles.LeServer;

/**
 * Proxy class of Time Format Server
 */

public class TimeFormatProxy {
    /**
     * Returns the shared instance of TimeFormatGattServer
     *
     * @param context the Context of caller
     *
     * @return the instance of TimeFormatGattServer
     */
    public static final LeServer getTimeFormatServer(
            Context context) {
        // Only the first caller creates the server; later calls return that same instance whatever
        // context they pass.
        return TimeFormatGattServer.getInstance(context);
    }
}
