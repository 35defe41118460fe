/*
 * Stand-in for the JieLi image-convert SDK (bmp_convert vendor AAR, not served by any registry):
 * only the members the app calls.
 */
package com.jieli.bmp_convert;

public class ConvertResult {
    private final int result;
    private final int algorithm;
    private final int pixelFormat;
    private final int compressMode;
    private final int bufSize;

    public ConvertResult(int result, int algorithm, int pixelFormat, int compressMode, int bufSize) {
        this.result = result;
        this.algorithm = algorithm;
        this.pixelFormat = pixelFormat;
        this.compressMode = compressMode;
        this.bufSize = bufSize;
    }

    /** 1: converted. */
    public int getResult() {
        return result;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getCompressMode() {
        return compressMode;
    }

    public int getBufSize() {
        return bufSize;
    }

    @Override
    public String toString() {
        return "ConvertResult{result=" + result + ", bufSize=" + bufSize + "}";
    }
}
