/*
 * Draws a seek-bar thumb as a filled triangle tinted from the seek bar it belongs to. It holds the
 * same paints, colors, stroke and ring settings as the circular thumb, with matching setters, but
 * draw uses only the inner paint and the outer path. getWidth and getHeight both report size, so
 * the thumb is measured as a square.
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
import com.rd.baeslibrary.colorseekbar.TriangleThumbSeekBar;

public class TriangleThumbDrawer implements ThumbDrawer {

    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint innerPaint = new Paint();
    public int strokeWidth;
    public int strokeColor = Color.BLACK;
    public int fillColor = Color.BLACK;
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    public int ringWidth = 10;
    public int size;

    public TriangleThumbDrawer(int size, int solidColor, int strokeColor) {
        this.size = size;
        this.strokeColor = strokeColor;
        strokePaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        innerPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        setStrokeColor(strokeColor);
        setFillColor(solidColor);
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
        // The outer path is a reused field; resetting it stops earlier triangles from piling up in
        // the same path.
        outerPath.reset();
        innerPath.reset();
        if (seekBar instanceof ColorSeekBar) {
            innerPaint.setColor(((ColorSeekBar) seekBar).getColor());
        }
        // This check runs after the ColorSeekBar one, so when both match its color is the one
        // drawn; only when it does not match does an AlphaSeekBar set alpha alone, keeping the
        // paint's current RGB.
        if (seekBar instanceof TriangleThumbSeekBar) {
            innerPaint.setColor(((TriangleThumbSeekBar) seekBar).getColor());
        } else if (seekBar instanceof AlphaSeekBar) {
            innerPaint.setAlpha(((AlphaSeekBar) seekBar).getAlphaValue());
        }
        float outerRadius = bounds.height();
        float innerRadius = outerRadius - (ringWidth);

        // The x span follows the bounds, but the y values depend only on the bounds height: with
        // height 10 the base corners sit at y 40 and the apex at y 30, whatever bounds.top is.
        outerPath.moveTo(bounds.left, bounds.height()*3+10);
        outerPath.lineTo(bounds.left + bounds.width() / 2, bounds.height()*2+10);
        outerPath.lineTo(bounds.left + bounds.width(), bounds.height()*3+10);
        // The path is left open; the paint's default fill style closes the shape back to the first
        // corner.
        canvas.drawPath(outerPath, innerPaint);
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
