package com.rd.rdnordic.listener;

/**
 * 杰理BMP取模转换回调: reports the converted file's path.
 */
public interface JLBmpConvertListener {
    void onComplete(String outPath);

    void onError();
}
