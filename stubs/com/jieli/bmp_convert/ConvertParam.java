/*
 * Stand-in for the JieLi image-convert SDK (bmp_convert vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.bmp_convert;

public class ConvertParam {
    private int format;

    public ConvertParam setFormat(int format) {
        this.format = format;
        return this;
    }

    public int getFormat() {
        return format;
    }
}
