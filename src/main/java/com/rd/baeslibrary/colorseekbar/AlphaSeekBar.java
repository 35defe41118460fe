/*
 * Maps the bar's progress to an alpha from 0 to 255 and paints the bar as a transparent-to-black
 * gradient.
 */
package com.rd.baeslibrary.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * Picks an opacity: progress 0 is transparent, maxProgress opaque.
 */
public class AlphaSeekBar extends BaseSeekBar {

    public AlphaSeekBar(Context context) {
        super(context);
    }

    public AlphaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0..255 for the current progress. */
    public int getAlphaValue() {
        // Scaled in float and rounded: progress 50 of 100 gives 127.5, which rounds to 128;
        // setMaxProgress keeps the divisor at least 1.
        return Math.round(255f * progress / maxProgress);
    }

    @Override
    public int getValue() {
        return getAlphaValue();
    }

    @Override
    public void drawBar(Canvas canvas, RectF barRect, Paint paint) {
        paint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, paint);
    }
}
