/*
 * Draws a millimetre grid sized from the screen's horizontal dpi, then the sample list as a single
 * polyline over it. setData copies its input and setSamplesPerSquare clamps it, and both
 * invalidate. onDraw recomputes the grid, the value range and the horizontal step on every pass
 * from the current size and data.
 */
package com.rd.rdutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG paper: a pink grid of 1 mm squares with bold 5 mm lines, and the ECG trace over it
 * (setData), scaled to fit the height and stepping one grid square per `samplesPerSquare` values.
 */
public class EcgView extends View {
    private final Paint thin = new Paint();
    private final Paint bold = new Paint();
    private final Paint trace = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> data = new ArrayList<>();
    /**
     * Never below 1, because the setter clamps it; this keeps the step in onDraw from dividing by
     * zero.
     */
    private int samplesPerSquare = 5;

    public EcgView(Context context) {
        this(context, null);
    }

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thin.setColor(Color.rgb(0xF8, 0xC8, 0xD0));
        bold.setColor(Color.rgb(0xE8, 0x90, 0xA0));
        bold.setStrokeWidth(2);
        trace.setColor(Color.rgb(0x20, 0x20, 0x20));
        trace.setStyle(Paint.Style.STROKE);
        trace.setStrokeWidth(3);
    }

    public void setData(List<Integer> values) {
        data.clear();
        // The values are copied, so later changes to the caller's list have no effect until
        // setData is called again.
        if (values != null) data.addAll(values);
        invalidate();
    }

    public void setSamplesPerSquare(int samples) {
        samplesPerSquare = Math.max(1, samples);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per millimetre: at 254 xdpi one square is 10 px, and the bold lines fall every 50
        // px.
        float square = getResources().getDisplayMetrics().xdpi / 25.4f; // 1 mm
        // Falls back to 6 px when the display metrics report no dpi.
        if (square <= 0) square = 6;
        for (int i = 0; i * square <= getWidth(); i++) {
            // Every fifth line is bold, starting with the line at 0.
            canvas.drawLine(i * square, 0, i * square, getHeight(), i % 5 == 0 ? bold : thin);
        }
        for (int i = 0; i * square <= getHeight(); i++) {
            canvas.drawLine(0, i * square, getWidth(), i * square, i % 5 == 0 ? bold : thin);
        }
        // With fewer than two samples only the grid is drawn.
        if (data.size() < 2) return;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int v : data) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // At least 1, so flat data with all values equal does not divide by zero; those points
        // then all sit at the bottom of the band.
        float range = Math.max(1, max - min);
        // For example, a 10 px square with 5 samples per square gives 2 px per sample.
        float step = square / samplesPerSquare;
        Path path = new Path();
        // Samples past the right edge are dropped rather than squeezed to fit.
        for (int i = 0; i < data.size() && i * step <= getWidth(); i++) {
            // Maps min to 90% of the height and max to 10%: at height 200, min lands at y=180 and
            // max at y=20.
            float y = getHeight() - (data.get(i) - min) / range * getHeight() * 0.8f - getHeight() * 0.1f;
            if (i == 0) path.moveTo(0, y);
            else path.lineTo(i * step, y);
        }
        canvas.drawPath(path, trace);
    }
}
