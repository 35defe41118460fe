/*
 * Turns the horizontal color progress bar into a touch slider. The touch x coordinate is clamped
 * to the bar's left and right edges and mapped linearly to a progress between 0 and 1. A circle in
 * circleColor is drawn at the progress end as the thumb. Press, move and release follow the same
 * radius and listener pattern as the circular seek bar.
 */
package com.rd.baeslibrary.customprogressbar.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rd.baeslibrary.customprogressbar.progressbar.ColorProgressBar;

public class ColorSeekBar extends ColorProgressBar {

    @Override
    public void drawOverlay(Canvas canvas) {
        int y = top;
        int x = progressEndX;
        mainPaint.setColor(circleColor);
        canvas.drawCircle(x, y, radius, mainPaint);
    }

    /**
     * Clamps an x coordinate, not a progress fraction, into the range [left, right].
     */
    public float clampProgress(float progress) {
        if (progress < left) return left;
        else if (progress > right) return right;
        else return progress;
    }

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: with left 20 and right 220, a touch at x 120 gives 0.5, and a touch at
                // x 300 is clamped to 220, giving 1.
                progress = (clampProgress(event.getX()) - left) / (right - left);
                startProgress = progress;
                radius *= 1.5;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                progress = (clampProgress(event.getX()) - left) / (right - left);
                if (progressChange != null) progressChange.onProgressChange(startProgress,progress);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getRootView().performClick();
                radius /= 1.5;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
