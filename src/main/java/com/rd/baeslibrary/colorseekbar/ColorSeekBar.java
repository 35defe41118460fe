/*
 * Turns the progress into a point along the seed colors, blending the two neighbouring seeds per
 * channel, and paints the bar as a gradient through the same seeds.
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
 * Picks a color along a gradient of color seeds; the progress chooses the point on the gradient.
 */
public class ColorSeekBar extends BaseSeekBar {
    public int[] colorSeeds = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Needs at least one color; the thumb keeps its progress and shows the new color there. */
    public void setColorSeeds(int[] colorSeeds) {
        this.colorSeeds = colorSeeds;
        invalidate();
    }

    /** The color at the current progress, blended between the two nearest seeds. */
    public int getColor() {
        if (colorSeeds.length == 1) {
            return colorSeeds[0];
        }
        // With the default seven seeds, progress 50 of 100 gives position 3.0, index 3 and
        // fraction 0, which is cyan.
        float position = (float) progress / maxProgress * (colorSeeds.length - 1);
        // The cap keeps index + 1 in range at the end: progress 100 gives position 6.0, index 5
        // and fraction 1.0, which is the last seed.
        int index = Math.min((int) position, colorSeeds.length - 2);
        float fraction = position - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.argb(
                mix(Color.alpha(from), Color.alpha(to), fraction),
                mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction),
                mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        // Linear per channel, then rounded: mixing 0 and 255 at 0.5 gives 127.5, which rounds to
        // 128.
        return Math.round(from + (to - from) * fraction);
    }

    @Override
    public int getValue() {
        return getColor();
    }

    @Override
    public void drawBar(Canvas canvas, RectF barRect, Paint paint) {
        // A gradient needs at least two colors, so a single seed paints the bar solid; the shader
        // is cleared because the same paint is reused on each draw.
        if (colorSeeds.length > 1) {
            paint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            paint.setColor(colorSeeds[0]);
        }
        canvas.drawRoundRect(barRect, barRect.height() / 2, barRect.height() / 2, paint);
    }
}
