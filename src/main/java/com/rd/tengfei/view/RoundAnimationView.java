/*
 * Turns a press into a timed hold. ACTION_DOWN records the press time and posts the finish
 * runnable HOLD_MS later, while onDraw sweeps a ring from that time and keeps redrawing until the
 * press ends. Lifting or cancelling earlier removes the runnable and reports a cancel. If the
 * runnable runs first, it clears the press and reports a finish. pressedAt is the state both paths
 * share, with -1 meaning no press in progress.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * A round button that must be held: a ring fills around it while it is pressed, and only a
 * full ring (held for HOLD_MS) counts as done; letting go earlier cancels.
 */
public class RoundAnimationView extends View {
    public static final long HOLD_MS = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnRecordListener onRecordListener;
    /**
     * -1 means not pressed; otherwise it holds the uptime in ms at ACTION_DOWN.
     */
    private long pressedAt = -1;

    /**
     * Clears pressedAt before reporting, so the ACTION_UP that follows finds no press and sends no
     * cancel.
     */
    private final Runnable finish = () -> {
        pressedAt = -1;
        invalidate();
        if (onRecordListener != null) onRecordListener.onRecordFinish();
    };

    public RoundAnimationView(Context context) {
        this(context, null);
    }

    public RoundAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        onRecordListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedAt = SystemClock.uptimeMillis();
                postDelayed(finish, HOLD_MS);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an unfinished press is cancelled. After finish has run, pressedAt is -1 and
                // the lift is ignored.
                if (pressedAt >= 0) {
                    removeCallbacks(finish);
                    pressedAt = -1;
                    invalidate();
                    if (onRecordListener != null) onRecordListener.onRecordCancel();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_red1, null));
        // The inner disc's radius leaves one stroke of gap inside the ring.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - stroke, paint);
        if (pressedAt >= 0) {
            // The sweep grows with hold time, capped at 360. For example, 750ms into a 1500ms hold
            // gives 180 degrees.
            float sweep = Math.min(1f, (SystemClock.uptimeMillis() - pressedAt) / (float) HOLD_MS) * 360;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            canvas.drawArc(rect, -90, sweep, false, paint);
            // Requests the next frame while pressed, so the ring keeps growing without new touch
            // events.
            postInvalidateOnAnimation();
        }
    }

    public interface OnRecordListener {
        void onRecordFinish();

        void onRecordCancel();
    }
}
