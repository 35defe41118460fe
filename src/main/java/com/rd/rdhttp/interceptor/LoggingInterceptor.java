/*
 * Holds one shared HttpLoggingInterceptor, created on the first getInstance call, that sends
 * OkHttp log lines to LogUtils.logNetwork.
 */
package com.rd.rdhttp.interceptor;

import com.rd.rdutils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络日志
 */
public class LoggingInterceptor {

    private static LoggingInterceptor instance;

    private final HttpLoggingInterceptor logger;

    private LoggingInterceptor() {
        logger = new HttpLoggingInterceptor(message -> LogUtils.logNetwork(message));
        // BASIC level logs the request line and the response status and timing, but not headers or
        // bodies.
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    public static LoggingInterceptor getInstance() {
        if (instance == null) {
            instance = new LoggingInterceptor();
        }
        return instance;
    }

    public HttpLoggingInterceptor getLogger() {
        return logger;
    }
}
