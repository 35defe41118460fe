/*
 * Callback interface that hands over the chosen image as a File.
 */
package com.rd.tengfei.dialog.photo.callback;

import java.io.File;

/**
 * 选择图片结果回调，返回file
 */

public interface ImageFileListener
{
    void onImageFileSelected(File file);
}
