package com.rd.tengfei.utils;

/**
 * Helpers of {@link LogcatManager}.
 */
public class LogcatUtils {
    /**
     * The key a line is deduplicated by: the whole line, timestamp included, so only a line read
     * twice (after logcat is reopened) is dropped.
     */
    public static String getLineKey(String line) {
        return line.trim();
    }
}
