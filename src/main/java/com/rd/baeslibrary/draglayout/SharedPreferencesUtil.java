package com.rd.baeslibrary.draglayout;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the dragged children's positions ("x#y" under each child's tag). The drag layouts set the
 * file name and the key prefix; they are shared by every layout.
 */
public class SharedPreferencesUtil {
    public static String preferenceKey = "drag_layout";
    public static String key = "";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(preferenceKey, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String tag, Object value) {
        prefs(context).edit().putString(key + tag, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String tag, Object defaultValue) {
        return prefs(context).getString(key + tag, String.valueOf(defaultValue));
    }
}
