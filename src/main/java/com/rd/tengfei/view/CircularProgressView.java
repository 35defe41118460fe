/*
 * Draws a full ring in bgColor, then an act_color arc over it. The arc starts at the top (-90
 * degrees) and sweeps progress out of 100 clockwise. setProgress clamps the value and redraws, and
 * getProgress returns the clamped value.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * A ring filled clockwise from the top by progress percent, e.g. steps against the goal.
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 is stored as 100 and -5 as 0, and the sweep never exceeds a
        // full ring.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The ring's diameter is the shorter side less one stroke, centred in the view, so half a
        // stroke of margin keeps the stroke inside the bounds.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(getResources().getColor(R.color.bgColor, null));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.act_color, null));
        // Example: progress 25 gives a 90-degree sweep from 12 o'clock to 3 o'clock.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }
}
