/*
 * Callback interface that hands over the chosen image's path as a String.
 */
package com.rd.tengfei.dialog.photo.callback;

/**
 * 选择图片结果回调，返回绝对路径
 */

public interface ImagePathListener
{
    void onImagePathSelected(String path);
}
