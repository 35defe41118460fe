/*
 * Callback contract for an adjustable view. It reports a placed drawable or resource with its
 * transform matrix, last rotation and bounds, and also text, color, drawable and image-path
 * changes.
 */
package com.rd.tengfei.ui.watchdial.Listener;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public interface OnAdjustableViewListner {

    void onDrawableAdjusted(Drawable newDrawable, Matrix mtx, float lastRot, RectF allRect, boolean isAddDrawable);

    /**
     * Same data as onDrawableAdjusted, except that the image arrives as an int resource id instead
     * of a Drawable object.
     */
    void onResourceAdjusted(int drawableId, Matrix mtx, float lastRot, RectF allRect, boolean isAddDrawable);

    void onTextChanged(String textNew);

    void onColorChanged(int color);

    void onDrawableChanged(Drawable newDrawable);

    void onImagePathChanged(String newPath);
}
