package com.rd.tengfei.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * One parsed logcat line ("logcat -v threadtime": date time pid tid level tag: message; with
 * "-v uid" a uid column comes before the pid).
 */
public class LogcatInfo {
    /** The buffer banners logcat prints between the lines. */
    public static final Set<String> IGNORED_LINES = new HashSet<>(Arrays.asList(
            "--------- beginning of main", "--------- beginning of system", "--------- beginning of crash"));

    public String time;
    public String pid;
    public String level;
    public String tag;
    public String content;

    /**
     * Null when the line is not in the expected format.
     */
    public static LogcatInfo parse(String line, boolean uidMode) {
        String[] parts = line.trim().split("\\s+", uidMode ? 7 : 6);
        int head = uidMode ? 6 : 5;
        if (parts.length <= head) {
            return null;
        }
        String rest = parts[head];
        int colon = rest.indexOf(": ");
        if (colon < 0) {
            return null;
        }
        LogcatInfo info = new LogcatInfo();
        info.time = parts[0] + " " + parts[1];
        info.pid = parts[uidMode ? 3 : 2];
        info.level = parts[head - 1];
        info.tag = rest.substring(0, colon).trim();
        info.content = rest.substring(colon + 2);
        return info;
    }
}
