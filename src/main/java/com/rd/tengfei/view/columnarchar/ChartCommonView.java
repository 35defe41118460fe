/*
 * Draws a bar chart on top of the LinearLayout: a grid line for each value in scaleList, labelled
 * on the left, then a baseline, one bar per data column, and the first and last column labels
 * under the baseline. Every value is read through valueOf and scaled against maxValue, so bars and
 * grid lines share one vertical scale. The data and scale setters redraw at once; colour, width
 * and type setters take effect on the next draw.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

import com.rd.rdpresenter.bean.MoreColumnarData;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame of a blood-sugar or MET history chart: one bar per column (its percent, with float
 * type, else its count) over the grid lines of the Y scale, labelled with the scale's values and
 * the first and last columns' labels.
 */
public class ChartCommonView extends LinearLayout {
    public boolean isFloatType = false;
    public int yScale = 5;
    public List<Integer> scaleList = new ArrayList<>();
    public List<MoreColumnarData> data = new ArrayList<>();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint yTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartCommonView(Context context) {
        this(context, null);
    }

    public ChartCommonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so without this the chart would never appear.
        setWillNotDraw(false);
        // 10 sp converted to pixels, so the labels follow the user's font scale.
        float textSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        xTextPaint.setTextSize(textSize);
        yTextPaint.setTextSize(textSize);
        xTextPaint.setColor(Color.GRAY);
        yTextPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.LTGRAY);
        xPaint.setColor(Color.LTGRAY);
        barPaint.setColor(Color.RED);
    }

    public void setIsFloatType(boolean isFloatType) {
        this.isFloatType = isFloatType;
    }

    public void setLinePaintWidth(float width) {
        linePaint.setStrokeWidth(width);
    }

    public void setYScale(int yScale) {
        this.yScale = yScale;
    }

    public void setXPaintColor(int color) {
        xPaint.setColor(color);
    }

    public void setXTextPaintColor(int color) {
        xTextPaint.setColor(color);
    }

    public void setYTextPaintColor(int color) {
        yTextPaint.setColor(color);
    }

    public void setLinePaintColor(int color) {
        linePaint.setColor(color);
    }

    public void setBarPaintColor(int color) {
        barPaint.setColor(color);
    }

    public void setScaleList(List<Integer> scaleList) {
        this.scaleList = scaleList;
        invalidate();
    }

    public void setData(List<MoreColumnarData> data) {
        this.data = data;
        invalidate();
    }

    public float valueOf(MoreColumnarData column) {
        return isFloatType ? column.getPercent() : column.getCount();
    }

    /**
     * The top of the scale: its last value, or the highest column when there is no scale.
     */
    public float maxValue() {
        // Only the last scale value is read, then any higher column raises it; e.g. scale [0, 100,
        // 200] with columns 150 and 260 gives 260.
        float max = scaleList.isEmpty() ? 0 : scaleList.get(scaleList.size() - 1);
        for (MoreColumnarData column : data) max = Math.max(max, valueOf(column));
        // A max of zero or less becomes 1, so onDraw never divides by zero, e.g. with no scale and
        // all columns at 0.
        return max <= 0 ? 1 : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = xTextPaint.getTextSize();
        // The plot starts after the width of "000" in the Y label paint, which leaves room for
        // labels of up to three digits.
        float left = yTextPaint.measureText("000");
        // The baseline sits 1.5 text heights above the bottom, leaving a strip for the X labels.
        float bottom = getHeight() - textHeight * 1.5f;
        float width = getWidth() - left;
        float max = maxValue();
        for (int value : scaleList) {
            // Maps values linearly from the baseline (0) up to one text height below the top
            // (max); e.g. height 200 and text 20 give bottom 170, so with max 100 a value of 50
            // lands at y 95.
            float y = bottom - value / max * (bottom - textHeight);
            canvas.drawLine(left, y, getWidth(), y, linePaint);
            // Shifting the baseline by a third of the text size roughly centres the label on its
            // grid line.
            canvas.drawText(String.valueOf(value), 0, y + textHeight / 3, yTextPaint);
        }
        canvas.drawLine(left, bottom, getWidth(), bottom, xPaint);
        // With no columns, drawing stops here, which also keeps the slot division and get(0) below
        // from running on an empty list.
        if (data.isEmpty()) return;
        float slot = width / data.size();
        for (int i = 0; i < data.size(); i++) {
            float top = bottom - valueOf(data.get(i)) / max * (bottom - textHeight);
            // Each bar takes the middle half of its slot; e.g. a width of 300 with 6 columns gives
            // 50 px slots, so bar 0 runs from left+12.5 to left+37.5.
            canvas.drawRect(left + slot * (i + 0.25f), top, left + slot * (i + 0.75f), bottom, barPaint);
        }
        // Only the first and last labels are drawn: the first at the plot's start, the last ending
        // at the view's right edge by measuring its width. With one column, both draw the same
        // label.
        canvas.drawText(data.get(0).getLabel(), left, getHeight() - textHeight / 3, xTextPaint);
        String last = data.get(data.size() - 1).getLabel();
        canvas.drawText(last, getWidth() - xTextPaint.measureText(last), getHeight() - textHeight / 3, xTextPaint);
    }
}
