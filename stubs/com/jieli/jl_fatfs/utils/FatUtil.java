/*
 * Stand-in for the JieLi FAT file-system SDK (jl_fatfs vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_fatfs.utils;

import java.io.File;

public final class FatUtil {
    private FatUtil() {
    }

    /** The watch keeps dial files in its root folder, under upper-case names: "/WATCH1". */
    public static String getFatFilePath(String localPath) {
        if (localPath == null) return null;
        return "/" + new File(localPath).getName().toUpperCase(java.util.Locale.ROOT);
    }
}
