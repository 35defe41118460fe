package com.rd.baeslibrary.colorseekbar.thumb;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.rd.baeslibrary.colorseekbar.BaseSeekBar;

public class DrawableThumbDrawer implements ThumbDrawer {

    public final Drawable drawable;
    public int width, height;

    /**
     * Constructor for {@link DrawableThumbDrawer} that uses the drawable's intrinsic width and height
     *
     * @param drawable for drawing in place of standard thumb
     */
    public DrawableThumbDrawer(@NonNull Drawable drawable) {
        // Drawables without an intrinsic size report -1 here, so the thumb size stays -1 until
        // setWidth and setHeight are called.
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Constructor for {@link DrawableThumbDrawer} that specifies explicitly the desired thumb width and height
     *
     * @param drawable for drawing in place of standard thumb
     * @param width    of thumb drawable
     * @param height   of thumb drawable
     */
    public DrawableThumbDrawer(@NonNull Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Stroke color has no effect on this thumb; the drawable is drawn as it is.
     */
    @Override
    public void setStrokeColor(int color) {
        //no op
    }

    @Override
    public void draw(RectF bounds, BaseSeekBar seekBar, Canvas canvas) {
        // Float bounds are truncated to whole pixels, so fractional edges are dropped.
        final Rect rect = new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setHeight(int barThickness) {
        this.height = barThickness;
    }

    public void setWidth(int barThickness) {
        this.width = barThickness;
    }
}
