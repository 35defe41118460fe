/*
 * Draws a square seek-bar thumb as a circle: an inner disc tinted from the seek bar it belongs to,
 * inside a ring filled with the fill color and outlined with the stroke color. The setters write
 * both the field and the matching Paint so getters and drawing agree, while ring width is read
 * directly at draw time. Each draw call rebuilds the two reusable paths from the bounds it is
 * given.
 */
package com.rd.baeslibrary.colorseekbar.thumb;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.rd.baeslibrary.colorseekbar.AlphaSeekBar;
import com.rd.baeslibrary.colorseekbar.BaseSeekBar;
import com.rd.baeslibrary.colorseekbar.ColorSeekBar;

public class DefaultThumbDrawer implements ThumbDrawer {

    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint innerPaint = new Paint();
    public int strokeWidth;
    public int strokeColor = Color.BLACK;
    public int fillColor = Color.BLACK;
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    /**
     * Ring thickness in pixels, subtracted from the outer radius in draw; a change shows on the
     * next draw.
     */
    public int ringWidth = 10;
    public int size;

    public DefaultThumbDrawer(int size, int solidColor, int strokeColor) {
        this.size = size;
        this.strokeColor = strokeColor;
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        innerPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        setStrokeColor(strokeColor);
        setFillColor(solidColor);
        // The outline is 3 pixels wide until setStrokeWidth is called again.
        setStrokeWidth(3);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokePaint.setColor(strokeColor);
    }

    @Override
    public int getWidth() {
        return size;
    }

    @Override
    public int getHeight() {
        return size;
    }

    @Override
    public void draw(RectF bounds, BaseSeekBar seekBar, Canvas canvas) {
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // The paths are fields reused across frames, so they must be cleared or each draw would
        // add another pair of circles.
        outerPath.reset();
        innerPath.reset();
        // A ColorSeekBar supplies the full color; an AlphaSeekBar only changes alpha, keeping the
        // RGB the paint already had.
        if (seekBar instanceof ColorSeekBar) {
            innerPaint.setColor(((ColorSeekBar) seekBar).getColor());
        } else if (seekBar instanceof AlphaSeekBar) {
            innerPaint.setAlpha(((AlphaSeekBar) seekBar).getAlphaValue());
        }
        float outerRadius = bounds.height() / 2f;
        // Example: bounds 40 high with ringWidth 10 give an outer radius of 20 and an inner radius
        // of 10.
        float innerRadius = outerRadius - (ringWidth);

        outerPath.addCircle(centerX, centerY, outerRadius, Path.Direction.CW);
        innerPath.addCircle(centerX, centerY, innerRadius, Path.Direction.CW);
        // Subtracting the inner circle leaves only the ring, so the fill drawn below does not
        // cover the inner disc.
        outerPath.op(innerPath, Path.Op.DIFFERENCE);

        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
        canvas.drawPath(outerPath, fillPaint);
        canvas.drawPath(outerPath, strokePaint);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getRingWidth() {
        return ringWidth;
    }


    public int getFillColor() {
        return fillColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setRingWidth(int ringWidth) {
        this.ringWidth = ringWidth;
    }

    public void setFillColor(int solidColor) {
        this.fillColor = solidColor;
        fillPaint.setColor(solidColor);
    }


}
