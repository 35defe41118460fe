/*
 * Draws a horizontal bar between the padded edges at height top: a background line, a gradient
 * line up to the progress fraction, and the percentage centered below.
 */
package com.rd.baeslibrary.customprogressbar.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.rd.baeslibrary.customprogressbar.base.BaseBar;

public class ColorProgressBar extends BaseBar {

    public LinearGradient gradient;

    public int progressEndX;


    public ColorProgressBar(Context context) {
        super(context);
    }

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        mainPaint.setColor(bgColor);
        canvas.drawLine(left, top, right, top, mainPaint);
    }

    @Override
    public void drawText(Canvas canvas) {
        // The percentage truncates, so 0.999 shows 99%.
        String t = (int) (progress * 100) + "%";
        mainPaint.getTextBounds(t, 0, t.length(), textBounds);
        mainPaint.setColor(textColor);
        // The baseline sits below the bar's bottom edge, top + barHeight / 2, by the text height
        // plus the textTop gap.
        canvas.drawText(t, (left + right - textBounds.width()) / 2f, top + barHeight / 2 + textBounds.height() + textTop, mainPaint);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        progressPaint.setShader(gradient);
        // Example: left 10, right 210 and progress 0.5 give an end at x 110.
        progressEndX = (int) (progress * (right - left)) + left;
        canvas.drawLine(left, top, progressEndX, top, progressPaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

    @Override
    public void updateLayout(int w, int h) {
        left = getPaddingLeft();
        right = getMeasuredWidth() - getPaddingRight();
        // The gradient spans the whole view width, not the filled part, so each x keeps the same
        // color as progress grows.
        gradient = new LinearGradient(0, 0, w, 0, new int[]{startColor, centerColor, endColor}, new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP);
    }
}
