package com.rd.rdutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Which phone ROM the app runs on, from Build's manufacturer and brand, and process facts.
 */
public class RomUtils {
    private static String brand() {
        return (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ENGLISH);
    }

    public static boolean isHuawei() {
        return brand().contains("huawei") || brand().contains("honor");
    }

    public static boolean isXiaomi() {
        return brand().contains("xiaomi") || brand().contains("redmi");
    }

    public static boolean isOppo() {
        return brand().contains("oppo");
    }

    public static boolean isVivo() {
        return brand().contains("vivo");
    }

    public static boolean isRealMe() {
        return brand().contains("realme");
    }

    public static boolean isOnePlus() {
        return brand().contains("oneplus");
    }

    public static boolean isSamsung() {
        return brand().contains("samsung");
    }

    /** HarmonyOS answers "harmony" from com.huawei.system.BuildEx.getOsBrand(). */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object os = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The ROM's name for the user, e.g. in "Settings > Apps" hints. */
    public static String getRomName() {
        if (isHarmonyOs()) return "HarmonyOS";
        if (isHuawei()) return "EMUI";
        if (isXiaomi()) return "MIUI";
        if (isOppo() || isRealMe() || isOnePlus()) return "ColorOS";
        if (isVivo()) return "OriginOS";
        if (isSamsung()) return "One UI";
        return "Android";
    }

    /** A maker's own ROM rather than plain Android. */
    public static boolean isCustomRom() {
        return !"Android".equals(getRomName());
    }

    /** ROMs that keep their own hold on the Bluetooth bond (HarmonyOS). */
    public static boolean isSpecialRom() {
        return isHarmonyOs();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    /** True in the app's main process (named like the package), false in its service processes. */
    public static boolean isMainProcess(Context context) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = android.app.Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) name = info.processName;
                }
            }
        }
        return TextUtils.isEmpty(name) || context.getPackageName().equals(name);
    }
}
