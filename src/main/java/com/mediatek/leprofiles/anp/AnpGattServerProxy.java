/*
 * Gives other packages the shared ANP server as a LeServer; the context matters only on the first
 * call.
 */
package com.mediatek.leprofiles.anp;

import android.content.Context;

import com.mediatek.leprofiles.LeServer;

public class AnpGattServerProxy {

    public static final LeServer getServer(Context context) {
        return AnpGattServer.getInstance(context);
    }
}
