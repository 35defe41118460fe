/*
 * Stand-in for the Realtek SDK (rtk-dfu, vendor AAR, not served by any registry): only the
 * members the app calls. initialize records the context and the debug flag.
 */
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    private static Context context;
    private static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context ctx, boolean isDebug) {
        context = ctx == null ? null : ctx.getApplicationContext();
        debug = isDebug;
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isDebug() {
        return debug;
    }
}
