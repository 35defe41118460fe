/*
 * Turns the circular progress bar into a touch control: each touch point becomes an angle around
 * the view's centre, and that angle divided by 360 is the progress. A press stores the starting
 * progress and enlarges the radius by half. Moves report the start and current progress to the
 * listener. Release or cancel shrinks the radius back and calls performClick on the root view.
 */
package com.rd.baeslibrary.customprogressbar.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rd.baeslibrary.customprogressbar.progressbar.CircleProgressBar;

public class CircleSeekBar extends CircleProgressBar {

    //this is for touch
    public final float touchAngle(MotionEvent event) {
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        if (x >= 0 && y > 0)
            return (float) Math.toDegrees(Math.atan(y / x));
        else if (x < 0 && y > 0) return 180 + (float) Math.toDegrees(Math.atan(y / x));
        else if (x < 0 && y < 0) return 180 + (float) Math.toDegrees(Math.atan(y / x));
        else return 360 + (float) Math.toDegrees(Math.atan(y / x));
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

    public CircleSeekBar(Context context) {
        super(context);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below consumes the down event, so this view goes on to receive the move
        // and up events of the same gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                progress = touchAngle(event) / 360;
                startProgress = progress;
                // Multiplying here and dividing on up or cancel brings the radius back to its size
                // once each gesture ends.
                radius *= 1.5;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                progress = touchAngle(event) / 360;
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
