/*
 * Draws a 270-degree arc in act_color and moves its start angle 12 degrees each frame, scheduling
 * the next frame 40ms later. The loop is driven from onDraw itself, so it stops once isShown is
 * false and restarts on the next draw.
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
 * A turning arc shown while something loads; it turns only while it is shown.
 */
public class ChLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float angle;

    public ChLoadingView(Context context) {
        this(context, null);
    }

    public ChLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.act_color, null));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is a 36dp square, and exact specs from the layout override it.
        int d = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side. The arc's box is inset by one full stroke on
        // each side, so the thick rounded stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(rect, angle, 270, false, paint);
        if (isShown()) {
            // The modulo keeps the angle below 360. Thirty steps of 12 degrees at 40ms each make a
            // full turn in about 1.2s.
            angle = (angle + 12) % 360;
            postInvalidateDelayed(40);
        }
    }
}
