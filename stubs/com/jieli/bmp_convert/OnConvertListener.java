/*
 * Stand-in for the JieLi image-convert SDK (bmp_convert vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String path);

    void onStop(boolean result, String output);

    void onStop(ConvertResult result, String outFilePath);
}
