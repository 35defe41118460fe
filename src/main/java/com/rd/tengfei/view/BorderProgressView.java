/*
 * Draws a rounded track in bgColor, then a rounded segment in proColor between the two positions
 * that start and end progress give relative to maxProgress. Each setter stores its value and calls
 * invalidate, so onDraw runs again with the new state. setFloat decides whether fractions are
 * dropped before the values are scaled.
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
 * A rounded bar whose filled part runs from the start to the end progress, e.g. a blood
 * pressure reading from its low to its high value. Values above the maximum fill to the end.
 */
public class BorderProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float startProgress;
    private float endProgress;
    private float maxProgress = 100;
    private boolean isFloat;

    public BorderProgressView(Context context) {
        this(context, null);
    }

    public BorderProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartProgress(int progress) {
        startProgress = progress;
        invalidate();
    }

    public void setEndProgress(int progress) {
        endProgress = progress;
        invalidate();
    }

    public void setEndProgressFloat(float progress) {
        endProgress = progress;
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    /**
     * Float readings (blood sugar, MET) keep their fraction; int ones are drawn whole.
     */
    public void setFloat(boolean isFloat) {
        this.isFloat = isFloat;
        invalidate();
    }

    /**
     * Maps a progress to a 0..1 share of the width. For example, in int mode 72.8 becomes 72,
     * which with max 100 gives 0.72. A value below 0 gives 0 and one above max gives 1.
     */
    float fraction(float progress) {
        float value = isFloat ? progress : (int) progress;
        return Math.max(0f, Math.min(1f, value / maxProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 10dp, e.g. 30px at density 3, unless the parent's spec forces
        // another size. The width follows the suggested minimum or the spec.
        int h = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, so both the track and the segment end in
        // semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(getResources().getColor(R.color.bgColor, null));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float left = w * fraction(startProgress), right = w * fraction(endProgress);
        // Skipped when end is not past start, e.g. start 80 and end 60, so no reversed or empty
        // segment is drawn.
        if (right > left) {
            paint.setColor(getResources().getColor(R.color.proColor, null));
            rect.set(left, 0, right, h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
