package com.rd.rdutils.image;

/** Gets the path of the compressed image from ImageComUtils, on the main thread. */
public interface ImageComCallback {
    void onComplete(String path);
}
