/*
 * Pluggable display of images by path into ImageViews at a given size, with preview and cache
 * clearing; serializable along with the objects that hold it.
 */
package com.rd.baeslibrary.picturecrop;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{
    void clearMemoryCache();
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity,String path, ImageView imageView, int width, int height); //显示图片预览

}
