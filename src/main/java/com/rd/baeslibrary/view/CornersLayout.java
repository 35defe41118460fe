/*
 * Wraps a RelativeLayout so that everything it draws, including its background and children, is
 * clipped to a rounded rectangle. The constructor reads the corner radii from XML attributes.
 * onMeasure and onSizeChanged keep width and height current, and draw and onDraw use them to build
 * the clip rectangle. A positive uniform radius takes precedence over the four per-corner radii,
 * and setmCorners changes that uniform radius at runtime.
 */
package com.rd.baeslibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rd.baeslibrary.R;

public class CornersLayout extends RelativeLayout {

    // 圆角半径
    public float cornerRadius;
    public float leftTopCorner;
    public float rightTopCorner;
    public float rightBottomCorner;
    public float leftBottomCorner;

    /**
     * These hold the view size in pixels and bound the clip rectangle from (0,0). They stay 0
     * until the first measure or size change, which would give an empty clip rectangle.
     */
    public int width;
    public int height;

    public Context context;

    public CornersLayout(Context context) {
        this(context, null);
    }

    public CornersLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // getDimension converts dp or sp values to pixels. Any attribute that is not set falls
        // back to 0, meaning a square corner.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CornersLayout);
        cornerRadius = attributes.getDimension(R.styleable.CornersLayout_corner, 0);
        leftTopCorner = attributes.getDimension(R.styleable.CornersLayout_leftTopCorner, 0);
        rightTopCorner = attributes.getDimension(R.styleable.CornersLayout_rightTopCorner, 0);
        rightBottomCorner = attributes.getDimension(R.styleable.CornersLayout_rightBottomCorner, 0);
        leftBottomCorner = attributes.getDimension(R.styleable.CornersLayout_leftBottomCorner, 0);
        // The TypedArray must not be read after recycle, so all five values are copied into fields
        // first.
        attributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);

        // For example, with corner set to 8px and leftTopCorner set to 20px, all four corners are
        // 8px. The array branch runs only when cornerRadius is 0 or negative.
        if (cornerRadius > 0) {
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            // The array holds x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Each pair repeats one value, so every corner is a circular arc.
            path.addRoundRect(rectF, new float[]{leftTopCorner, leftTopCorner, rightTopCorner, rightTopCorner, rightBottomCorner, rightBottomCorner, leftBottomCorner, leftBottomCorner}, Path.Direction.CCW);
        }
        // The clip stays in force for the rest of this draw pass, so the background, onDraw output
        // and children drawn by super.draw are all cut to the path.
        canvas.clipPath(path);

        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        Path path = new Path();
        RectF rectF = new RectF(0, 0, width, height);

        // This repeats the clip for content drawn in onDraw. A ViewGroup normally calls onDraw
        // only when it has a background or setWillNotDraw(false) has been called.
        if (cornerRadius > 0) {
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            path.addRoundRect(rectF, new float[]{leftTopCorner, leftTopCorner, rightTopCorner, rightTopCorner, rightBottomCorner, rightBottomCorner, leftBottomCorner, leftBottomCorner}, Path.Direction.CCW);
        }
        canvas.clipPath(path);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These read the size after RelativeLayout has measured its children, so the clip uses the
        // final measured size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // This passes the same values back, leaving the measurement unchanged.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This keeps the clip size correct when layout gives the view a size that differs from the
        // last measurement.
        width = w;
        height = h;
    }

    //设置统一的圆角大小
    public void setmCorners(float topLeftCorner) {
        // invalidate schedules a redraw so the new radius takes effect. Passing 0 switches back to
        // the per-corner radii.
        this.cornerRadius = topLeftCorner;
        invalidate();
    }
}
