/*
 * Abstract progress-bar View that reads colors, sizes and end-image ids from styled attributes,
 * builds three paints from those sizes, and leaves drawing and layout to subclasses. The
 * constructor reads attributes before building paints, since text size and stroke widths are
 * copied into the paints at that point. onDraw calls four hooks in a fixed order so each layer
 * paints over the previous one, and onSizeChanged forwards the new size to updateLayout so
 * geometry exists before drawing. CircleProgressBar and ColorProgressBar treat progress as a
 * fraction where 1 is full.
 */
package com.rd.baeslibrary.customprogressbar.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rd.baeslibrary.R;
import com.rd.baeslibrary.customprogressbar.utils.CustomSeekBarUtils;

public abstract class BaseBar extends View {
    /**
     * Background paint; it also carries the text size, so text drawn by subclasses uses it.
     */
    public Paint mainPaint;
    public Paint progressPaint;
    public Paint indicatorPaint;
    public int startColor;
    public int centerColor;
    public int endColor;
    public int bgColor;
    public int proColor;
    public int textColor;
    public int startImgId;
    public int endImgId;
    public int circleColor;
    public int indicatorLineColor;
    /**
     * Current end of progress; ColorProgressBar turns 0.5 into half the bar and 50%,
     * CircleProgressBar into 180 degrees.
     */
    public float progress;
    /**
     * Start of the range for CircleProgressBar's arc, set through its setRange.
     */
    public float startProgress;

    public float textSize;
    public int barHeight;
    public int indicatorLineHeight;
    public int radius;
    public int minRadius;
    public int top;
    public int textTop;

    public int left;
    public int right;
    public Rect textBounds;

    public ProgressChange progressChange;

    public BaseBar(Context context) {
        this(context, null);
    }

    public BaseBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }
    /**
     * Final, so a subclass cannot override it while it runs from the constructor before subclass
     * fields are initialized. Round caps give lines drawn with these paints rounded ends extending
     * half the stroke width.
     */
    public final void initPaints() {
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setTextSize(textSize);
        mainPaint.setStrokeCap(Paint.Cap.ROUND);
        mainPaint.setStrokeWidth(barHeight);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(barHeight);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(indicatorLineHeight);
    }

    public void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unset attributes fall back to color resources or dp sizes; text and indicator-line
        // colors default to the background color resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseBar, defStyleAttr, 0);
        startColor = ta.getColor(R.styleable.BaseBar_startColor, ContextCompat.getColor(context, R.color.startColor));
        centerColor = ta.getColor(R.styleable.BaseBar_centerColor, ContextCompat.getColor(context, R.color.centerColor));
        endColor = ta.getColor(R.styleable.BaseBar_endColor, ContextCompat.getColor(context, R.color.endColor));
        bgColor = ta.getColor(R.styleable.BaseBar_bgColor, ContextCompat.getColor(context, R.color.bgColor));
        proColor = ta.getColor(R.styleable.BaseBar_proColor, ContextCompat.getColor(context, R.color.proColor));
        textColor = ta.getColor(R.styleable.BaseBar_textColor, ContextCompat.getColor(context, R.color.bgColor));
        circleColor = ta.getColor(R.styleable.BaseBar_circleColor, ContextCompat.getColor(context, R.color.circleColor));
        indicatorLineColor = ta.getColor(R.styleable.BaseBar_indicatorLineColor, ContextCompat.getColor(context, R.color.bgColor));

        // Dimensions used as pixel sizes are cast to int, dropping any fraction, so 25.5 becomes
        // 25.
        textSize = ta.getDimension(R.styleable.BaseBar_textSize, CustomSeekBarUtils.dpToPx(15));
        barHeight = (int) ta.getDimension(R.styleable.BaseBar_height, CustomSeekBarUtils.dpToPx(10));
        indicatorLineHeight = (int) ta.getDimension(R.styleable.BaseBar_indicatorLineHeight, CustomSeekBarUtils.dpToPx(1));

        radius = (int) ta.getDimension(R.styleable.BaseBar_radius, CustomSeekBarUtils.dpToPx(8));
        minRadius = (int) ta.getDimension(R.styleable.BaseBar_minRadio, CustomSeekBarUtils.dpToPx(40));
        top = (int) ta.getDimension(R.styleable.BaseBar_top, CustomSeekBarUtils.dpToPx(15));
        textTop = (int) ta.getDimension(R.styleable.BaseBar_textTop, CustomSeekBarUtils.dpToPx(8));

        // -1 marks a missing image; CircleProgressBar compares against it before decoding a
        // bitmap.
        startImgId =ta.getResourceId(R.styleable.BaseBar_startImg, -1);
        endImgId = ta.getResourceId(R.styleable.BaseBar_endImg, -1);

        // Allocated once and refilled by getTextBounds on each draw.
        textBounds = new Rect();
        // The TypedArray must be recycled after all reads, so this comes last.
        ta.recycle();
    }
    public abstract void drawBackground(Canvas canvas);
    public abstract void drawText(Canvas canvas);
    public abstract void drawProgress(Canvas canvas);
    public abstract void drawOverlay(Canvas canvas);
    public abstract void updateLayout(int w, int h);
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawText(canvas);
        drawProgress(canvas);
        drawOverlay(canvas);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(w, h);
    }
    /**
     * Stores the value without clamping and requests a redraw; it does not notify progressChange.
     */
    public void setProgress(float pro) {
        progress = pro;
        invalidate();
    }

    public void setProgressChange(ProgressChange progressChange) {
        this.progressChange = progressChange;
    }

    public interface ProgressChange {
        public void onProgressChange(float start, float end);
    }
}
