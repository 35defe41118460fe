/*
 * Draws four bars of rising height in one row. setSignal stores a level and redraws, then every
 * bar whose index is below the level is filled in the accent colour and the rest in light gray. A
 * level of 0 or less leaves all bars gray, and 4 or more fills all of them.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * Four rising bars of which the first signal ones are filled, for a scanned device's strength.
 */
public class SignalView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signal;

    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSignal(int signal) {
        this.signal = signal;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 20 dp square, which resolveSize lets an exact or at-most spec from the parent
        // override.
        int d = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width splits into seven equal units: four bars one unit wide with one-unit gaps, bar
        // i starting at 2i units; e.g. 70 px gives 10 px bars at 0, 20, 40 and 60.
        float bar = getWidth() / 7f;
        for (int i = 0; i < 4; i++) {
            paint.setColor(getResources().getColor(i < signal ? R.color.act_color : R.color.color_cccccc, null));
            float left = i * 2 * bar;
            // The top of bar i is (3 - i)/4 of the height, so the bars reach 1/4, 2/4, 3/4 and the
            // full height, all sharing the bottom edge.
            canvas.drawRect(left, getHeight() * (3 - i) / 4f, left + bar, getHeight(), paint);
        }
    }
}
