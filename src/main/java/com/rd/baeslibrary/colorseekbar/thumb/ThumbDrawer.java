/*
 * Contract for thumb renderers: the seek bar reads the thumb's width and height, may push a stroke
 * color, then calls draw with bounds.
 */
package com.rd.baeslibrary.colorseekbar.thumb;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.ColorInt;

import com.rd.baeslibrary.colorseekbar.BaseSeekBar;

public interface ThumbDrawer {
    int getWidth();
    int getHeight();
    void setStrokeColor(@ColorInt int color);
    void draw(RectF bounds, BaseSeekBar seekBar, Canvas canvas);
}
