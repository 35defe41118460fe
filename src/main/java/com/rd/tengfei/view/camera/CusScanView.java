/*
 * Dims the whole view with a translucent dark mask except for a centred square, then outlines that
 * square in the accent colour. It keeps no state, so every draw works out the square again from
 * the current size.
 */
package com.rd.tengfei.view.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * The frame over the camera picture of the QR-code scan: the outside is dimmed and a square in
 * the middle shows where to hold the code.
 */
public class CusScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CusScanView(Context context) {
        this(context, null);
    }

    public CusScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The side is 65% of the shorter dimension, e.g. 1080x1920 gives a 702 px square with left
        // 189 and top 609.
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four rectangles above, below, left and right of the square make up the mask, leaving the
        // square undimmed; the 0x99 alpha lets the picture show through outside.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, getWidth(), top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp and straddles the square's edge, so half of it falls over the mask.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(getResources().getColor(R.color.act_color, null));
        canvas.drawRect(left, top, left + side, top + side, paint);
    }
}
