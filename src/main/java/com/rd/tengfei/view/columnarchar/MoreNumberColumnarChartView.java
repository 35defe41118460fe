/*
 * Draws a bar chart of MoreColumnarData counts with reference lines at the maximum and at half of
 * it, labelled as plain numbers or as thousands with a k suffix. setData stores the list, finds
 * the largest count and the longest label, and asks for a redraw; onSizeChanged records the size.
 * Each onDraw runs drawAxis first, because it measures the axis label, sets leftMargin and
 * labelHeight and calls updateLayout, whose slot and bar widths drawBaseline and drawBars then
 * read. While no count is above zero, nothing is drawn.
 */
package com.rd.tengfei.view.columnarchar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @desc 以数值为单位绘制的柱状图
 */
public class MoreNumberColumnarChartView extends View {

    public final int smallPadding = UnitUtils.dpToPx(getContext(), 5);

    /**
     * Only a start value: updateLayout replaces it with one unit of the width split, where each
     * bar takes four units.
     */
    public float slotWidth = UnitUtils.dpToPx(getContext(), 15);
    //坐标轴上，最大值数字最大宽度
    public float leftMargin = UnitUtils.dpToPx(getContext(), 20);
    /**
     * setData raises this to half the widest bar label so the label centred on the last bar has
     * room; nothing here lowers it again.
     */
    public float rightMargin = UnitUtils.dpToPx(getContext(), 10);
    public final float bottomPadding = UnitUtils.dpToPx(getContext(), 10);
    /**
     * Text baseline of the bar labels; the bar bottom, the base line and the ticks sit at fixed
     * offsets above it.
     */
    public int baseline = 0;

    //绘图相关的宽度
    public float barWidth = 0;
    public float labelWidth = 0;
    public float labelHeight = 0;
    /**
     * Labels go on every labelStep-th bar so that labels wider than one bar do not overlap.
     */
    public int labelStep = 1;
    public Paint tickPaint;
    public TextPaint labelPaint;
    public TextPaint axisTextPaint;
    public Paint axisPaint;
    public Paint barPaint;
    public final static int[] GRADIENT_COLORS = new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};


    public List<MoreColumnarData> data = new ArrayList<>();
    public int maxValue = 0;
    public int height;
    public int width;

    public float maxLabelWidth = 0;

    public Context context;

    @SuppressLint("DefaultLocale")
    public final void drawAxis(Canvas canvas) {
        if (maxValue <= 0) return;
        String maxLabel;
        String midLabel;
        // Examples: 3000 gives 3.0k and 1.5k, 25300 gives whole thousands 25k and 12k, and 700
        // gives 700 and 350.
        if (maxValue >= 1000 && maxValue < 10000) {
            float maxV = maxValue / 1000f;
            maxLabel = String.format(Locale.ENGLISH, "%.1f", maxV) + "k";
            midLabel = String.format(Locale.ENGLISH, "%.1f", maxV / 2f) + "k";
        } else if (maxValue >= 10000) {
            int maxV = (int) (maxValue / 1000f);
            maxLabel = maxV + "k";
            midLabel = (int) (maxV / 2f) + "k";
        } else {
            maxLabel = String.valueOf(maxValue);
            midLabel = String.valueOf((int) Math.floor(maxValue / 2f));
        }


        String drawLabel;
        if (maxLabel.length() < midLabel.length()) {
            drawLabel = midLabel;
        } else {
            drawLabel = maxLabel;
        }
        //label的宽度 和 高度
        Rect bounds = new Rect();
        axisTextPaint.getTextBounds(drawLabel, 0, drawLabel.length(), bounds);
        labelWidth = bounds.width();
        labelHeight = bounds.height();
        // The left margin becomes the label width and the layout is redone; this is also where a
        // new list size from setData reaches slotWidth and barWidth.
        leftMargin = labelWidth;
        updateLayout();

        // halfBarHeight is half the bar area height, rounded up; midY places the middle grid line
        // that far above the bar bottom.
        float halfBarHeight = (float) Math.ceil((height - bottomPadding * 2 - labelHeight - smallPadding * 2) / 2f);
        float midY = baseline - labelHeight - smallPadding * 2 - halfBarHeight;

        // The top a bar reaches when its count equals maxValue: the bar bottom minus the full bar
        // area height.
        float maxY = baseline - labelHeight - smallPadding * 2 - (height - bottomPadding * 2 - labelHeight - smallPadding * 2);

        float maxLabelValue = maxLabel.contains("k") ? StringUtils.parseFloat(maxLabel.replace("k", "")) * 1000f : StringUtils.parseFloat(maxLabel);

        float midLabelValue = midLabel.contains("k") ? StringUtils.parseFloat(midLabel.replace("k", "")) * 1000f : StringUtils.parseFloat(midLabel);

        if (maxLabelValue < maxValue) {
            maxY = maxY + 10;
        } else if (maxLabelValue > maxValue) {
            maxY = maxY - 10;
        }

        if (midLabelValue < maxValue / 2f) {
            midY = midY + 10;
        } else if (midLabelValue > maxValue / 2f) {
            midY = midY - 10;
        }

        //画坐标线，
        canvas.drawText(maxLabel, labelWidth / 2, maxY, labelPaint);
        // Labels are centred at half the label width, inside the left margin, with their text
        // baseline on the line.
        canvas.drawText(midLabel, labelWidth / 2, midY, labelPaint);
        canvas.drawLine(leftMargin, maxY, width - rightMargin, maxY, axisPaint);
        canvas.drawLine(leftMargin, midY, width - rightMargin, midY, axisPaint);
    }

    public final void drawBaseline(Canvas canvas) {
        if (maxValue <= 0) return;
        // Sits smallPadding below the bar bottom, between the bars and the label row.
        float height = baseline - labelHeight - smallPadding;
        canvas.drawLine(leftMargin, height, width - rightMargin, height, tickPaint);
    }

    public final void drawBars(Canvas canvas) {
        if (maxValue <= 0) return;
        if (data.isEmpty()) return;
        int count = data.size();

        for (int i = 0; i < count; i++) {
            //根据数值获取百分比
            float per = 1.0f * data.get(i).getCount() / maxValue;

            //从bottomPadding处平移到labelHeight + smallPadding截止
            //刻度坐标也从这个位置开始
            float mHeight = height - 2 * bottomPadding - labelHeight - smallPadding * 2;
            float mMaxHeight = baseline - labelHeight - smallPadding * 2;
            // With leftMargin 20, slotWidth 10 and barWidth 40, bar 0 is centred at 50 and bar 1
            // at 100.
            float x = leftMargin + slotWidth + barWidth / 2 + i * (slotWidth + barWidth);
            float y = mMaxHeight - (mHeight * per);
            // The bar is a line as thick as barWidth with butt caps, so it spans exactly from the
            // bar bottom up to y.
            canvas.drawLine(x, mMaxHeight, x, y, barPaint);

            // Ticks have stroke 6, so they appear only under bars wider than 12 px.
            if (tickPaint.getStrokeWidth() * 2 < barWidth) {
                float tickBase = baseline - labelHeight - smallPadding;
                canvas.drawLine(x, tickBase, x, tickBase - 10, tickPaint);
            }

            //绘制标签
            String label;
            // With labelStep 3, 7 bars get labels on 0, 3 and 6, but 8 bars get them on 0, 3 and
            // 7: index 6 is skipped because adding the step passes the last index, so its label
            // would crowd the last one.
            if (i == 0 || i == count - 1 || i % labelStep == 0) {
                if (i >= count - 1 || i + labelStep <= count - 1) {
                    label = data.get(i).getLabel().replace("-", ".");
                    canvas.drawText(label, x, baseline, labelPaint);
                }
            }
        }
    }

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context is set before initPaints, which reads it for the text sizes.
        this.context = context;
        initPaints();
    }

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStrokeCap(Paint.Cap.BUTT);
        axisPaint.setColor(Color.parseColor("#D8DEE7"));
        axisPaint.setStrokeWidth(2);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(6);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(UnitUtils.dpToPx(context, 8));

        axisTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(Color.WHITE);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setTextSize(UnitUtils.dpToPx(context, 10));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        barPaint.setStrokeWidth(barWidth);

    }

    /**
     * Splits the usable width into five units per bar plus one: a one-unit gap before each bar,
     * four units of bar, and one trailing gap. For 6 bars over 310 px that is 31 units, so
     * slotWidth is 10 and barWidth 40. An empty list keeps the old values.
     */
    public final void updateLayout() {
        float count = data.size() * 1f;
        if (count <= 0) return;
        float usableWidth = width - leftMargin - rightMargin;

        slotWidth = usableWidth / (5 * count + 1);
        barWidth = slotWidth * 4;
        baseline = (int) (height - labelHeight);
        barPaint.setStrokeWidth(barWidth);
        // A 90 px label over 40 px bars gives labelStep 3.
        labelStep = (int) Math.ceil(maxLabelWidth / barWidth);

        Shader shader = new LinearGradient(0, 0, 0, baseline, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        barPaint.setShader(shader);
    }

    /**
     * Keeps the caller's list itself and only scans it; the layout is recomputed at the next draw.
     */
    public void setData(@NonNull List<MoreColumnarData> list) {
        data = list;
        maxValue = 0;
        String widthLabel = "";
        for (MoreColumnarData column : list) {
            if (maxValue < column.getCount()) {
                maxValue = column.getCount();
            }
            String text = column.getLabel();
            if (text.length() > widthLabel.length()) {
                widthLabel = text;
            }
        }
        maxLabelWidth = labelPaint.measureText(widthLabel);
        if (rightMargin < maxLabelWidth / 2) {
            rightMargin = maxLabelWidth / 2;
        }

        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxis(canvas);
        drawBaseline(canvas);

        //画柱子
        drawBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        updateLayout();
    }
}
