package com.rd.baeslibrary.pictureselector;

import java.util.List;

/**
 * Receives the bytes of each picked picture (an unreadable one as null), or onCancel when nothing
 * was picked.
 */
public interface ImagePathsCallback {
    void onResult(List<byte[]> images);

    void onCancel();
}
