package com.rd.baeslibrary.customprogressbar.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class CustomSeekBarUtils {

    /** dp to pixels with the screen's density, for defaults read before any view is measured. */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
