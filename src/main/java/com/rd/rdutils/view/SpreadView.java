/*
 * Animates by redrawing about every 16 ms while shown, with every frame reading the wall clock.
 * Three rings, each offset by a third of the 2.4 s cycle, grow from a quarter of the half-size to
 * the full half-size and fade as they grow. setColor only swaps the base colour; alpha is set
 * again for each ring.
 */
package com.rd.rdutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ripples spreading from the centre while a card is being read: rings grow outwards and fade,
 * over a solid centre dot.
 */
public class SpreadView extends View {
    private static final int RINGS = 3;
    private static final long PERIOD_MS = 2400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.rgb(0x1E, 0x88, 0xE5);

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Uses the smaller half-dimension so the largest ring fits inside the view.
        float maxRadius = Math.min(cx, cy);
        float minRadius = maxRadius / 4;
        long now = System.currentTimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // Each ring is shifted by 800 ms: when now % 2400 is 1000, ring 1 has phase (1800 %
            // 2400) / 2400 = 0.75, giving alpha 160 × 0.25 = 40.
            float phase = ((now + i * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
            // setColor also resets alpha to the colour's own, so setAlpha has to follow it.
            paint.setColor(color);
            paint.setAlpha((int) (160 * (1 - phase)));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * phase, paint);
        }
        // The centre dot is drawn fully opaque at the smallest ring radius.
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, minRadius, paint);
        // Stops scheduling frames once the view or one of its ancestors is not shown.
        if (isShown()) postInvalidateDelayed(16);
    }
}
