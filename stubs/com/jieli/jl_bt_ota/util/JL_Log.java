/*
 * Stand-in for the JieLi Bluetooth OTA SDK (jl_bt_ota vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_bt_ota.util;

import android.content.Context;
import android.util.Log;

public final class JL_Log {
    public interface ILogOutput {
        void output(String log);
    }

    private static boolean enabled;
    private static ILogOutput output;

    private JL_Log() {
    }

    public static void setLog(boolean enable) {
        enabled = enable;
    }

    /** The stand-in keeps no log file. */
    public static void setIsSaveLogFile(Context context, boolean save) {
    }

    public static void setLogOutput(ILogOutput logOutput) {
        output = logOutput;
    }

    public static void addLogOutput(String log) {
        if (enabled) Log.i("JL_OTA", log);
    }

    public static void d(String tag, String msg) {
        if (!enabled) return;
        if (output != null) output.output(tag + ": " + msg);
        else Log.d(tag, msg);
    }
}
