/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

public final class JL_Log {
    private static String tagPrefix = "JL";
    private static boolean log = false;

    private JL_Log() {
    }

    public static void setTagPrefix(String prefix) {
        tagPrefix = prefix;
    }

    public static void configureLog(Context context, boolean isLog, boolean saveFile) {
        log = isLog;
    }

    public static void setLog(boolean isLog) {
        log = isLog;
    }

    public static void d(String tag, String msg) {
        if (log) Log.d(tagPrefix + "-" + tag, msg);
    }
}
