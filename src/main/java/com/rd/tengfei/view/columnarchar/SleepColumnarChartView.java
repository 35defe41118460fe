/*
 * Draws ReportSleepData entries as coloured rectangles on a twelve-step time axis labelled every
 * two steps from 21:00 to 09:00, over three grid rows and between two date captions. onSizeChanged
 * derives the column width, tick spacing and bar bottom from the view size and creates the paints,
 * so drawing needs a size first. setData stores the list and the captions and asks for a redraw.
 * onDraw draws the grid, axis, ticks and captions, then one rectangle per entry whose top depends
 * on its stage value.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.rdlitepal.bean.history.ReportSleepData;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.tengfei.bdnotification.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepColumnarChartView extends View {
    public Paint axisPaint;
    public Paint lightPaint;
    public Paint deepPaint;
    public Paint awakePaint;
    public Paint gridPaint;
    public TextPaint labelPaint;
    public RectF rect;

    public int baseline;
    public int columnWidth = 0;
    public int barBottom;
    public int margin = 0;
    public int tickSpacing = 0;
    public int width;

    public List<ReportSleepData> sleepData = new ArrayList<>();
    public String startDate = "";
    public String endDate = "";
    public Context context;

    public final void initPaints() {
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStrokeWidth(6);
        axisPaint.setColor(Color.parseColor("#ffffff"));
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#55ffffff"));

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#ffffff"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(UnitUtils.dpToPx(context, 10));

        deepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deepPaint.setColor(ContextCompat.getColor(context, R.color.deep_sleep_color));
        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint.setColor(ContextCompat.getColor(context, R.color.light_sleep_color));
        awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        awakePaint.setColor(ContextCompat.getColor(context, R.color.awake_sleep_color));

        rect = new RectF();

    }


    public SleepColumnarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public SleepColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SleepColumnarChartView(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * A null or empty date keeps the previous captions; otherwise endDate is the given date and
     * startDate is DateUtils.shiftDateString(date, 0, -1), with both dashes turned into slashes.
     */
    public void setData(List<ReportSleepData> data, String date) {
        this.sleepData = data;
        if (!StringUtils.isEmptyOrNull(date)) {
            this.startDate = DateUtils.shiftDateString(date, 0, -1);
            this.endDate = date;
            this.startDate = this.startDate.replace("-", "/");
            this.endDate = this.endDate.replace("-", "/");
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis sits two column widths above baseline; the grid area runs from y 0 down to it.
        float base = baseline - 2 * columnWidth;
        float rightX = width - columnWidth;


        canvas.drawLine(columnWidth, base, rightX, base, axisPaint);

        int num = 3;
        // The area above the axis splits into three rows; height and twoThirdsHeight are at one and two
        // thirds.
        float gridHeight = (base - 0);
        float height;

        height = gridHeight / num + 0;
        float twoThirdsHeight = height * 2 + 0;
        canvas.drawLine(columnWidth, 0, rightX, 0, gridPaint);
        canvas.drawLine(columnWidth, height, rightX, height, gridPaint);
        canvas.drawLine(columnWidth, twoThirdsHeight, rightX, twoThirdsHeight, gridPaint);

        // 从21:00开始，每两小时绘制一个时间标签
        for (int i = 0; i < 13; i++) {
            axisPaint.setAlpha(255);
            // Thirteen ticks at 21dp plus i times tickSpacing cover twelve steps; even i get a
            // label whose hour is i+21, wrapping past 24 to i-3, so i 0 is 21:00, i 4 is 01:00 and
            // i 12 is 09:00.
            if (i % 2 == 0) {

                labelPaint.setAlpha(255);
                canvas.drawText(String.format(Locale.ENGLISH, "%02d:00", (i + 21) >= 24 ? i - 3 : i + 21), UnitUtils.dpToPx(getContext(),
                        21) + i * tickSpacing, baseline - columnWidth, labelPaint);
            }
            canvas.drawLine(UnitUtils.dpToPx(getContext(), 21) + i * tickSpacing, base, UnitUtils.dpToPx(getContext(), 21) + i * tickSpacing, base - 10,
                    axisPaint);
        }

        // This local variable shadows the field and puts the captions 5dp below it, under the hour
        // labels.
        float baseline = this.baseline + UnitUtils.dpToPx(getContext(), 5);
        float startWidth = labelPaint.measureText(startDate);

        // The left edge of the start caption is 10 px from the left; the end caption is placed
        // using the start caption's width, so it ends 10 px from the right when both widths match.
        canvas.drawText(startDate, startWidth / 2 + 10, baseline, labelPaint);
        canvas.drawText(endDate, width - startWidth / 2 - 10, baseline, labelPaint);


        for (int i = 0; i < sleepData.size(); i++) {
            // Positions use a 720-unit span over the width minus 43dp, starting at 21dp like the
            // first tick: getLightMinutes gives the offset and getStartTime the length. With a 720
            // px span and 21dp at 63 px, the values 60 and 90 give startX 123 and endX 213.
            float startX = sleepData.get(i).getLightMinutes() * 1f / 720 * (width - UnitUtils.dpToPx(getContext(), 43)) + UnitUtils.dpToPx(getContext(), 21);
            float endX = startX + sleepData.get(i).getStartTime() * 1f / 720 * (width - UnitUtils.dpToPx(getContext(), 43));
            // Both ends are clamped to the end of the axis.
            if (startX > rightX) {
                startX = rightX;
            }
            if (endX > rightX) {
                endX = rightX;
            }
            // 2: 深睡, 1: 浅睡, 0: 清醒
            switch (sleepData.get(i).getDeepMinutes()) {
                // Every rectangle ends at barBottom; stage 2 starts at the top grid line, stage 1
                // at one third and stage 0 at two thirds, and any other value draws nothing.
                case 2:
                    rect.set(startX - 1, 0, endX, barBottom);
                    canvas.drawRect(rect, deepPaint);
                    break;
                case 1:
                    rect.set(startX, height, endX, barBottom);
                    canvas.drawRect(rect, lightPaint);
                    break;
                case 0:
                    rect.set(startX - 1, twoThirdsHeight, endX, barBottom);
                    canvas.drawRect(rect, awakePaint);
                    break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        margin = UnitUtils.dpToPx(getContext(), 10);

        baseline = h - margin;
        width = w;
        // Integer division splits the span into 23 columns and 12 tick steps and drops the
        // remainders. barBottom, h minus 2.5 columns minus margin, lies half a column above the
        // axis.
        columnWidth = (w - UnitUtils.dpToPx(getContext(), 43)) / 23;
        tickSpacing = (w - UnitUtils.dpToPx(getContext(), 43)) / 12;
        barBottom = (int) (h - columnWidth * 2.5) - margin;
        // Paints are built here rather than in the constructors, so onDraw depends on a size
        // having been set; each size change builds fresh paints.
        initPaints();
    }
}
