package com.rd.baeslibrary.pictureselector;

/**
 * Receives the picked (and cropped) picture's bytes, or onCancel when nothing was picked.
 */
public interface ImagePathCallback {
    void onImageResult(byte[] photo);

    void onCancel();
}
