/*
 * Stand-in for the Realtek SDK (rtk-core, vendor AAR, not served by any registry): only the
 * members the app calls. initialize keeps the context and the configuration.
 */
package com.realsil.sdk.core;

import android.content.Context;

public final class RtkCore {
    private static Context context;
    private static RtkConfigure configure;

    private RtkCore() {
    }

    public static void initialize(Context ctx, RtkConfigure config) {
        context = ctx == null ? null : ctx.getApplicationContext();
        configure = config;
    }

    public static Context getContext() {
        return context;
    }

    public static RtkConfigure getConfigure() {
        return configure;
    }
}
