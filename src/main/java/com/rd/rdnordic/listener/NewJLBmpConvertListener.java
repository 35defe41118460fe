/*
 * Callback with output path, length, width, height and image size, or error.
 */
package com.rd.rdnordic.listener;

public interface NewJLBmpConvertListener {
    void onComplete(String filePath, int fileLength, int width, int height, int imageSize);

    void onError();
}
