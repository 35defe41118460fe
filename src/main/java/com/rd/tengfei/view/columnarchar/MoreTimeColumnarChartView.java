/*
 * Draws a bar chart of MoreColumnarData counts treated as minutes, with reference lines at the
 * maximum and at half of it. From 60 up the labels are whole hours followed by the h_lowercase
 * string resource; below 60 they are whole minutes followed by m. setData keeps the list, its
 * largest count and its longest label, then asks for a redraw; onSizeChanged records the size.
 * onDraw calls drawAxis before the other two, since it sets leftMargin and labelHeight and reruns
 * updateLayout, whose bar geometry drawBaseline and drawBars use. Nothing is drawn while no count
 * is above zero.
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
import com.rd.tengfei.bdnotification.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreTimeColumnarChartView extends View {

    public final int smallPadding = UnitUtils.dpToPx(getContext(), 5);

    /**
     * Gap before each bar; updateLayout overwrites this start value so that a bar plus its gap
     * takes five equal units.
     */
    public float slotWidth = UnitUtils.dpToPx(getContext(), 15);
    //坐标轴上，最大值数字最大宽度
    public float leftMargin = UnitUtils.dpToPx(getContext(), 20);
    /**
     * Widened by setData to half the widest bar label and never narrowed here, so the centred
     * label on the last bar has room.
     */
    public float rightMargin = UnitUtils.dpToPx(getContext(), 10);
    public final float bottomPadding = UnitUtils.dpToPx(getContext(), 10);
    /**
     * Text baseline of the bar labels; the other vertical positions are offsets above it.
     */
    public int baseline = 0;

    //绘图相关的宽度
    public float barWidth = 0;
    public float labelWidth = 0;
    public float labelHeight = 0;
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
        if (maxValue >= 60) {
            // Both values are floored: maxValue 150 gives 2 and 1 hours, and 45 gives 45m and 22m.
            int maxV = (int) Math.floor(maxValue / 60f);
            int midV = (int) Math.floor(maxValue / (120f));
            maxLabel = String.format(Locale.ENGLISH, "%d", maxV) + context.getResources().getString(R.string.h_lowercase);
            midLabel = String.format(Locale.ENGLISH, "%d", midV) + context.getResources().getString(R.string.h_lowercase);
        } else {
            int maxV = (int) Math.floor(maxValue / 1f);
            int midV = (int) Math.floor(maxValue / 2f);
            maxLabel = String.format(Locale.ENGLISH, "%d", maxV) + "m";
            midLabel = String.format(Locale.ENGLISH, "%d", midV) + "m";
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
        // leftMargin follows the label width and updateLayout reruns, which also applies a list
        // size changed by setData.
        leftMargin = labelWidth;
        updateLayout();

        // halfBarHeight is half the bar area, rounded up; midY puts the middle line that far above
        // the bar bottom.
        float halfBarHeight = (float) Math.ceil((height - bottomPadding * 2 - labelHeight - smallPadding * 2) / 2f);
        float midY = baseline - labelHeight - smallPadding * 2 - halfBarHeight;

        // Top of a full-height bar: the bar bottom minus the whole bar area height.
        float maxY = baseline - labelHeight - smallPadding * 2 - (height - bottomPadding * 2 - labelHeight - smallPadding * 2);
        // Labels are turned back into minutes, as hours times 60 or as the number before m, to see
        // where flooring left them.
        float maxLabelValue = maxLabel.contains(context.getResources().getString(R.string.h_lowercase)) ? StringUtils.parseInt
                (maxLabel.replace(context.getResources().getString(R.string.h_lowercase), "")) * 60 :
                StringUtils.parseInt(maxLabel.replace("m", ""));
        float midLabelValue = midLabel.contains(context.getResources().getString(R.string.h_lowercase)) ? StringUtils.parseInt
                (midLabel.replace(context.getResources().getString(R.string.h_lowercase), "")) * 60 :
                StringUtils.parseInt(midLabel.replace("m", ""));
        // For maxValue 150 the labels read 120 and 60, below 150 and 75, so both lines move 10 px
        // down; for 45 only the mid line moves, since 22 is below 22.5.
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
        canvas.drawText(maxLabel, labelWidth / 2, maxY - 5, labelPaint);
        // Each label is centred in the left margin with its text baseline 5 px above its line.
        canvas.drawText(midLabel, labelWidth / 2, midY - 5, labelPaint);
        canvas.drawLine(leftMargin, maxY, width - rightMargin, maxY, axisPaint);
        canvas.drawLine(leftMargin, midY, width - rightMargin, midY, axisPaint);
    }

    public final void drawBaseline(Canvas canvas) {
        if (maxValue <= 0) return;
        // The base line lies smallPadding under the bar bottom.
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
            // Bars rise from the bar bottom mMaxHeight by the count's share of the area height
            // mHeight.
            float mMaxHeight = baseline - labelHeight - smallPadding * 2;
            // Centre of bar i: the margin, one gap, half a bar, then i steps of gap plus bar; a
            // margin of 20, a gap of 10 and a bar of 40 give centres 50, 100 and 150.
            float x = leftMargin + slotWidth + barWidth / 2 + i * (slotWidth + barWidth);
            float y = mMaxHeight - (mHeight * per);
            // Butt caps keep the thick line exactly between the bottom and y.
            canvas.drawLine(x, mMaxHeight, x, y, barPaint);

            // Ticks of stroke 6 are kept only under bars wider than 12 px.
            if (tickPaint.getStrokeWidth() * 2 < barWidth) {
                float tickBase = baseline - labelHeight - smallPadding;
                canvas.drawLine(x, tickBase, x, tickBase - 10, tickPaint);
            }

            //绘制标签
            String label;
            // Labels fall on the first bar, the last bar and the multiples of labelStep, but a
            // multiple is dropped when the next multiple would pass the last index: 8 bars with
            // step 3 are labelled 0, 3 and 7.
            if (i == 0 || i == count - 1 || i % labelStep == 0) {
                if (i >= count - 1 || i + labelStep <= count - 1) {
                    label = data.get(i).getLabel().replace("-", ".");
                    canvas.drawText(label, x, baseline, labelPaint);
                }
            }
        }
    }

    public MoreTimeColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public MoreTimeColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Each bar gets five units of usableWidth / (5 * count + 1), one for the gap and four for the
     * bar, so 6 bars over 310 px give 10 and 40. With no data nothing changes.
     */
    public final void updateLayout() {
        float count = data.size() * 1f;
        if (count <= 0) return;
        float usableWidth = width - leftMargin - rightMargin;

        slotWidth = usableWidth / (5 * count + 1);
        barWidth = slotWidth * 4;
        baseline = (int) (height - labelHeight);
        barPaint.setStrokeWidth(barWidth);
        // labelStep is the number of bar widths the widest label spans, rounded up.
        labelStep = (int) Math.ceil(maxLabelWidth / barWidth);

        // The fill runs vertically from opaque white at the top of the view to faint white at the
        // baseline.
        Shader shader = new LinearGradient(0, 0, 0, baseline, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        barPaint.setShader(shader);
    }

    /**
     * The list is stored, not copied; an empty list leaves maxValue at 0.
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
