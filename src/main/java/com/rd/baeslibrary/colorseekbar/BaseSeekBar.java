/*
 * Lays out a horizontal bar and a thumb, turns touch positions into a progress clamped to
 * 0..maxProgress, and redraws. Each change goes through setProgress, which hands the subclass's
 * getValue() to the listener. onDraw has the subclass paint the bar in barRect and has a
 * ThumbDrawer paint the thumb at the progress's spot. barRect is computed in onDraw and read by
 * onTouchEvent, so touches use the geometry of the last draw.
 */
package com.rd.baeslibrary.colorseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rd.baeslibrary.colorseekbar.thumb.DefaultThumbDrawer;
import com.rd.baeslibrary.colorseekbar.thumb.ThumbDrawer;

/**
 * A horizontal bar with a thumb that the user drags from 0 to maxProgress. Subclasses paint the
 * bar and tell what value the progress stands for.
 */
public abstract class BaseSeekBar extends View {
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public final RectF thumbRect = new RectF();
    public ThumbDrawer thumbDrawer;
    public int progress = 0;
    public int maxProgress = 100;
    public int barHeight;
    public OnColorChangeListener onColorChangeListener;

    public BaseSeekBar(Context context) {
        this(context, null);
    }

    public BaseSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = (int) (8 * density);
        thumbDrawer = createThumbDrawer((int) (24 * density));
    }

    public ThumbDrawer createThumbDrawer(int size) {
        return new DefaultThumbDrawer(size, Color.WHITE, Color.LTGRAY);
    }

    /** The value the current progress stands for, handed to the listener. */
    public abstract int getValue();

    public abstract void drawBar(Canvas canvas, RectF barRect, Paint paint);

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.onColorChangeListener = listener;
    }

    public void setThumbDrawer(ThumbDrawer thumbDrawer) {
        this.thumbDrawer = thumbDrawer;
        // The thumb's height is used in onMeasure, so a new drawer needs a new layout.
        requestLayout();
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // A floor of 1 keeps the divisions by maxProgress in onDraw and in the subclasses' values
        // from dividing by zero; the current progress is then clamped again to the new range.
        this.maxProgress = Math.max(1, maxProgress);
        setProgress(progress);
    }

    /** Clamped to 0..maxProgress; the listener hears every change. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        // The listener is called even when the clamped value is unchanged.
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChange(this.progress, getValue());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is tall enough for the taller of bar and thumb, plus padding; its width is
        // whatever the parent's spec gives.
        int height = Math.max(barHeight, thumbDrawer.getHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = thumbDrawer.getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The bar is inset by half a thumb at each end so the thumb stays inside the view: width
        // 300, no padding and a 24 px thumb give a bar from 12 to 288, and progress 50 of 100 puts
        // the thumb's centre at 150.
        barRect.set(getPaddingLeft() + half, centerY - barHeight / 2f,
                getWidth() - getPaddingRight() - half, centerY + barHeight / 2f);
        drawBar(canvas, barRect, barPaint);
        float x = barRect.left + barRect.width() * progress / maxProgress;
        thumbRect.set(x - half, centerY - thumbDrawer.getHeight() / 2f, x + half, centerY + thumbDrawer.getHeight() / 2f);
        thumbDrawer.draw(thumbRect, this, canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // While the finger is down or moving, the parent may not take over the gesture; after
            // the finger lifts, it may again.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            // Before the first draw barRect is empty, so the view's width stands in; on the bar
            // above, a touch at 150 gives round(138 / 276 * 100) = 50.
            float width = barRect.width() > 0 ? barRect.width() : getWidth();
            setProgress(Math.round((event.getX() - barRect.left) / width * maxProgress));
        }
        return true;
    }
}
