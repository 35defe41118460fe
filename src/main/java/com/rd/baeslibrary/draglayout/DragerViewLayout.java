/*
 * Lets the user drag any child of this relative layout inside its bounds and remembers where each
 * child was left. ViewDragHelper captures the touched child and clamps its position so it stays
 * fully inside. Each time the position changes, the callback stores "left#top" in
 * SharedPreferencesUtil under the child's tag. Each layout pass runs the normal RelativeLayout
 * layout first, then moves every child that has a saved entry to that position, so dragged
 * positions survive relayouts.
 */
package com.rd.baeslibrary.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

public class DragerViewLayout extends RelativeLayout {
    public ViewDragHelper dragHelper;
    public Context context;
    public int reserved = 0;
    public boolean dragEnabled = true;

    public DragerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Bringing the child to the front draws it above its siblings while it is dragged.
                // Every child can be captured.
                child.bringToFront();
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (left + child.getMeasuredWidth() >= getMeasuredWidth()) {
                    return getMeasuredWidth() - child.getMeasuredWidth();
                } else if (left <= 0) {
                    return 0;
                } else {
                    return left;
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if ((top + child.getMeasuredHeight()) > getMeasuredHeight()) {
                    return getMeasuredHeight() - child.getMeasuredHeight();
                } else if (top <= 0) {
                    return 0;
                } else {
                    return top;
                }
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // Nothing is done on release, so the child stays where the finger left it.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {

            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Remember the position as "x#y" under the child's tag
                SharedPreferencesUtil.put(context, (String) changedView.getTag(), left + "#" + top);
            }

        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setPrefsNames(String prefs,String key){
        // Both fields are assigned through the class name, so they are static and shared by every
        // layout instance.
        SharedPreferencesUtil.key = key;
        SharedPreferencesUtil.preferenceKey = prefs;
    }

    @Override
    public void computeScroll() {
        if (dragEnabled) if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled) return dragHelper.shouldInterceptTouchEvent(ev);
        else return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int sum = getChildCount();
        for (int i = 0; i < sum; i++) {
            View v = getChildAt(i);
            // Each child's tag is cast to String and used as the key. "0" marks a child with no
            // saved position, and that child keeps its normal layout. Otherwise the saved pair is
            // split on "#", and the child is laid out at that origin with its measured size.
            String coordinates = (String) SharedPreferencesUtil.get(context, (String) v.getTag(), "0");
            if (!coordinates.equals("0")) {
                String[] xy = coordinates.split("#");
                if (xy.length == 2) {
                    v.layout(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]), Integer.parseInt(xy[0]) + v.getMeasuredWidth(),
                            Integer.parseInt(xy[1]) + v.getMeasuredHeight());

                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) dragHelper.processTouchEvent(event);

        // Returning true consumes every touch that reaches the layout, even while dragging is
        // disabled.
        return true;
    }
}
