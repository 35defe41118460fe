/*
 * Reads the pixel width and height from the display metrics of the given context's resources, so
 * the numbers follow that context's current configuration.
 */
package com.rd.rdutils;

import android.content.Context;

/**
 * Size of the screen in pixels.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
