package com.mediatek.leprofiles.tip;

import android.content.Context;

import com.mediatek.leprofiles.LeServer;

/**
 * Proxy class of CtsGattServer
 */
public class CtsGattServerProxy {
    /**
     * Returns the instance of CtsGattServer
     *
     * @param context the Context of caller
     *
     * @return the instance of CtsGattServer
     */
    public static final LeServer getCtsGattServer(
            Context context) {
        // Delegates to CtsGattServer.getInstance; callers see the result only as LeServer.
        return CtsGattServer.getInstance(context);
    }
}
