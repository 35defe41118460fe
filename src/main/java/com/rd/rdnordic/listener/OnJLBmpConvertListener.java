/*
 * Callback for BMP conversion: input and output paths, or an error.
 */
package com.rd.rdnordic.listener;

/**
 * 杰理BMP取模转换回调
 */
public interface OnJLBmpConvertListener {
    void onComplete(String inputPath, String outputPath);

    void onError();
}
