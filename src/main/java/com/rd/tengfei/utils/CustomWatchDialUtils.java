/*
 * Lookup tables for custom watch dial layout, keyed mostly by the watch screen width in pixels and
 * sometimes by height as well. Each method chooses its value from an if-else chain and falls back
 * to a default for any size it does not list. They return dial text size, row counts, scale
 * factors, dial pixel dimensions and id pairs. getMipmapResId finds a drawable id by building a
 * field name at run time and reading it reflectively from the app's R$mipmap class.
 */
package com.rd.tengfei.utils;

import android.content.Context;

import com.rd.rdutils.VersionUtil;
import com.rd.tengfei.bdnotification.R;

import java.lang.reflect.Field;

/**
 * 自定义表盘工具
 */
public class CustomWatchDialUtils {

    public static final int CUSTOM_WATCH_NUM  = 1;

    public static final String CUSTOM_WATCH_ID = "65535";

    public static final String IMG_PATH = "img_path";

    public static final String WATCH_SCREEN_TYPE = "watch_screen_type";
    public static final String WATCH_DIAL_HEIGHT = "watch_dial_height";
    public static final String WATCH_DIAL_WIDTH = "watch_dial_width";

    /**
     * Widths 240 and 320 are resolved by exact height, so 240x284 gives 21 and 320x390 gives 34.
     * An unlisted height for those widths, and widths 128, 172 and 360, end up with the dp_9
     * dimension.
     */
    public static int getDialSize(Context context, int width, int height) {
        if (width == 128) {
            // getDimension returns pixels as a float; the int cast truncates any fractional part.
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        } else if (width == 172) {
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        } else if (width == 240 && height == 280) {
            return 22;
        } else if (width == 240 &&  height == 284) {
            return 21;
        } else if (width == 240 &&  height == 286) {
            return 21;
        } else if (width == 240 && height == 282) {
            return 23;
        } else if (width == 240 && height == 283) {
            return 21;
        } else if (width == 240 && height == 296) {
            return 25;
        } else if (width == 320 && height == 385) {
            return 35;
        } else if (width == 320 && height == 386) {
            return 30;
        } else if (width == 320 && height == 390) {
            return 34;
        } else if (width == 320 && height == 380) {
            return 33;
        } else if (width == 360) {
            return (int) context.getResources().getDimension(R.dimen.dp_9);
        } else if (width == 400) {
            return 35;
        }
        return (int) context.getResources().getDimension(R.dimen.dp_9);
    }

    /**
     * dialType 0 maps to 5, 1 and 2 to 4, 3 to 3, 4 to 2, and any other value, negatives included,
     * to 6; the starting 5 is always overwritten.
     */
    public  static int getWatchScreenIndex(int dialType) {
        int screenIndex = 5;
        if (dialType == 0) {
            screenIndex = 5;
        } else if (dialType == 1) {
            screenIndex = 4;
        } else if (dialType == 2) {
            screenIndex = 4;
        } else if (dialType == 3) {
            screenIndex = 3;
        } else if (dialType == 4) {
            screenIndex = 2;
        } else {
            screenIndex = 6;
        }
        return screenIndex;
    }


    /**
     * Ignores its arguments and always returns 60.
     */
    public static int getDefaultSize(Context context, int width, int height) {
        return 60;
    }

    /**
     * Indexes 0 to 4 each pick their own pair; any other index gets {"54","55"}. A new array is
     * built on each call.
     */
    public static String[] getDialIds(int index) {
        String[] result;
        if (index == 0) {
            result = new String[]{"41", "42"};
        } else if (index == 1) {
            result = new String[]{"44", "45"};
        } else if (index == 2) {
            result = new String[]{"47", "48"};
        } else if (index == 3) {
            result = new String[]{"51", "52"};
        } else if (index == 4) {
            result = new String[]{"57", "58"};
        } else {
            result = new String[]{"54", "55"};
        }
        return result;
    }

    /**
     * Unlisted widths get 19 rows.
     */
    public static int getRowCountForWidth(int width) {

        if (width == 128) {
            return 10;
        } else if (width == 172) {
            return 10;
        } else if (width == 240) {
            return 11;
        } else if (width == 320) {
            return 23;
        } else if (width == 360) {
            return 23;
        } else if (width == 400) {
            return 24;
        }
        return 19;
    }

    /**
     * Multiplies data by a factor chosen by width, e.g. width 320 and data 2 give 30; unlisted
     * widths use 19, and large products wrap like any int multiplication.
     */
    public static int scaleByWidth(int width, int data) {

        if (width == 128) {
            return data * 8;
        } else if (width == 172) {
            return data * 11;
        } else if (width == 240) {
            return data * 11;
        } else if (width == 320) {
            return data * 15;
        } else if (width == 360) {
            return data * 15;
        } else if (width == 400) {
            return data * 24;
        }
        return data * 19;
    }

    /**
     * Pairs with getDialWidthPx for the same width, e.g. width 400 gives a 298x172 dial, and an
     * unlisted width gives 196x127.
     */
    public static int getDialHeightPx(int width) {
        if (width == 128) {
            return 51;
        } else if (width == 172) {
            return 75;
        } else if (width == 240) {
            return 78;
        } else if (width == 320) {
            return 131;
        } else if (width == 360) {
            return 118;
        } else if (width == 400) {
            return 172;
        }
        return 127;
    }

    public static int getDialWidthPx(int width) {
        if (width == 128) {
            return 69;
        } else if (width == 172) {
            return 125;
        } else if (width == 240) {
            return 126;
        } else if (width == 320) {
            return 208;
        } else if (width == 360) {
            return 156;
        } else if (width == 400) {
            return 298;
        }
        return 196;
    }

    public static int getMipmapResId(Context context, String resName, int index, int loadDefault) {
        try {
            // The class name is built from the app's package name, so the lookup resolves against
            // that package's generated resources.
            Class cls = Class.forName(VersionUtil.getPackageName(context) + ".R$mipmap");
            Object o = cls.newInstance();
            // The field name is resName followed by the index, e.g. "dial" and 3 give "dial3".
            Field field = cls.getDeclaredField(resName +index);
            field.setAccessible(true); //设置此属性是可以访问的
            return (Integer)field.get(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing class or field, is printed and the caller's fallback id
        // is returned.
        return loadDefault;
    }

}
