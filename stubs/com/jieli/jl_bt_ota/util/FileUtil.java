/*
 * Stand-in for the JieLi Bluetooth OTA SDK (jl_bt_ota vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.jl_bt_ota.util;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteFile(child);
        return file.delete();
    }
}
