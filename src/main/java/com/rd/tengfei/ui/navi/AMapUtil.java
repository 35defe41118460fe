package com.rd.tengfei.ui.navi;

import android.content.Context;

import com.rd.tengfei.bdnotification.R;

import java.util.Locale;

/**
 * The route figures as the search screen shows them: a duration in hours and minutes, a length
 * in metres below one kilometre and in kilometres (one decimal) from there.
 */
public final class AMapUtil {
    private AMapUtil() {
    }

    public static String formatTime(Context context, int seconds) {
        int minutes = (seconds + 59) / 60;
        String min = minutes % 60 + context.getString(R.string.minute);
        return minutes < 60 ? min : minutes / 60 + context.getString(R.string.hour) + min;
    }

    public static String formatLength(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000f);
    }
}
