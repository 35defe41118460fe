/*
 * Draws a circular range indicator: a full background ring, then a progress arc from startProgress
 * to progress, both fractions of a turn in degrees clockwise from the 3 o'clock position as
 * Canvas.drawArc uses. Dashes run along the arc, and optional start and end images sit just inside
 * its ends. updateLayout must run through onSizeChanged before the first draw, because arcBounds
 * stays null until then. setRange moves both ends at once and redraws.
 */
package com.rd.baeslibrary.customprogressbar.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.rd.baeslibrary.customprogressbar.base.BaseBar;

public class CircleProgressBar extends BaseBar {


    //圆心、大小
    public int centerX;
    public int centerY;
    public RectF arcBounds;

    public SweepGradient sweepGradient;
    public float sweepAngle;
    public float startAngle = 0;
    public float endAngle = 0;

    public int spareValueK;
    public int spareValueL;


    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        mainPaint.setColor(bgColor);  //渲染
        mainPaint.setStyle(Paint.Style.STROKE);
        // A 360 degree sweep draws the whole ring at width barHeight.
        canvas.drawArc(arcBounds, 360, 360, false, mainPaint);
    }

    @Override
    public void drawText(Canvas canvas) {

    }

    @Override
    public void drawProgress(Canvas canvas) {

        progressPaint.setStyle(Paint.Style.STROKE);  //渲染
        progressPaint.setColor(proColor);
        startAngle = startProgress * 360;
        endAngle = progress * 360;

        // If either end is exactly zero the method returns, so a range starting or ending at 0
        // shows only the background.
        if (Float.compare(startAngle, 0) == 0 || Float.compare(endAngle, 0) == 0) {
            return;
        }

        // Example: start 0.25 and end 0.5 give 90 and 180 degrees, a sweep of 90.
        if (endAngle > startAngle) {
            sweepAngle = endAngle - startAngle;
        } else {
            // The arc wraps through 0 degrees: start 0.75 and end 0.25 give 270 and 90, so the
            // sweep is 360 - 270 + 90 = 180; equal ends give a full circle.
            sweepAngle = 360 - startAngle + endAngle;
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setColor(indicatorLineColor);
        int startGap = 3;
        int endGap = 3;
        if (startImgId != -1) {
            startGap = 10;
            // The image is centered on the ring's middle line, radius minRadius + barHeight / 2, 2
            // degrees past the start so it sits inside the arc.
            int x1 = (int) (centerX + (minRadius + barHeight / 2) * Math.cos((startAngle + 2) * Math.PI / 180));
            int y1 = (int) (centerY + (minRadius + barHeight / 2) * Math.sin((startAngle + 2) * Math.PI / 180));
            Bitmap startBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), startImgId);
            canvas.drawBitmap(startBitmap, x1 - startBitmap.getWidth() / 2, y1 - startBitmap.getHeight() / 2, indicatorPaint);

        }
        if (endImgId != -1) {
            endGap = 10;
            // Same placement for the end image, 2 degrees before the arc's end.
            int x2= (int) (centerX + (minRadius + barHeight / 2) * Math.cos((startAngle+sweepAngle-2) * Math.PI / 180));
            int y2 = (int) (centerY + (minRadius + barHeight / 2) * Math.sin((startAngle+sweepAngle-2) * Math.PI / 180));
            Bitmap endBitmap= BitmapFactory.decodeResource(this.getContext().getResources(), endImgId);
            canvas.drawBitmap(endBitmap, x2-endBitmap.getWidth()/2, y2-endBitmap.getHeight()/2, indicatorPaint);
        }
        // Dashes are 2° long every 4°, starting startGap degrees past the start and stopping endGap
        // degrees before the end; each gap widens from 3 to 10 when its end image is drawn.
        for (float i = 0; Float.compare(i, sweepAngle - startGap - endGap) < 0; i += 4) {
            canvas.drawArc(arcBounds, startAngle + startGap + i, 2, false, indicatorPaint);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }


    @Override
    public void updateLayout(int w, int h) {
        left = getPaddingLeft();
        right = getMeasuredWidth() - getPaddingRight();
        // The horizontal center adds the left padding; the vertical center is half the height with
        // no padding.
        centerX = (w / 2) + left;
        centerY = (h / 2);
        // Square of half side minRadius + barHeight / 2; the stroke straddles its edge, so
        // minRadius 40 and barHeight 10 give a ring covering radii 40 to 50.
        arcBounds = new RectF(centerX - minRadius - barHeight / 2, centerY - minRadius - barHeight / 2, centerX + minRadius + barHeight / 2, centerY + minRadius + barHeight / 2);
        sweepGradient = new SweepGradient(centerX, centerY, new int[]{startColor, centerColor, endColor, centerColor, startColor}, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }

    @Override
    public void setProgress(float pro) {
        progress = pro;
        invalidate();
    }

    public void setRange(float start, float end) {
        startProgress = start;
        progress = end;
        invalidate();
    }
}
