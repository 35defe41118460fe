/*
 * Converts dp to pixels through the display metrics, and between metric and imperial units with
 * fixed factors, rounding the whole-number results to the nearest integer.
 */
package com.rd.rdutils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen and measurement unit conversions.
 */
public class UnitUtils {
    public static final float KM_PER_MILE = 1.609344f;
    public static final float CM_PER_INCH = 2.54f;
    public static final float LB_PER_KG = 2.2046226f;

    /** dp in whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5 px and rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    /** Fahrenheit rounded half up to the given number of decimals. */
    public static float celsiusToFahrenheit(float celsius, int scale) {
        return StringUtils.roundFloat(celsiusToFahrenheit(celsius), scale);
    }

    public static int cmToInch(int cm) {
        // 170 cm / 2.54 = 66.93, rounded to 67 inches; convertToImperial gives the same.
        return Math.round(cm / CM_PER_INCH);
    }

    public static int kgToLb(int kg) {
        // 70 kg × 2.2046226 = 154.32, rounded to 154 lb.
        return Math.round(kg * LB_PER_KG);
    }

    public static int convertToImperial(int cm) {
        return cmToInch(cm);
    }

    public static float milesToKm(float miles) {
        return miles * KM_PER_MILE;
    }
}
