package com.pribefen.android.model;

/**
 * Stand-in for the YFAds ad SDK's error (an ad service; not rebuilt): a code and a message.
 */
public class YFAdError {
    public final String code;
    public final String msg;

    public YFAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
