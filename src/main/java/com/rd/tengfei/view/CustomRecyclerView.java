/*
 * Lets a RecyclerView inside a ViewPager keep its own gestures. When a child asks it not to
 * intercept, it stores that request instead of passing it up. On each later intercept check it
 * tells the linked ViewPager to hold off until the finger lifts. setViewPager must be called
 * before any child makes that request, because onInterceptTouchEvent then uses viewPager directly.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class CustomRecyclerView extends RecyclerView {

    public ViewPager viewPager;

    public boolean interceptDisallowed = false;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false hands the touch to the child. ACTION_UP releases the ViewPager so that
        // later swipes can page again.
        if (interceptDisallowed) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP) {
                viewPager.requestDisallowInterceptTouchEvent(false);
            } else {
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.interceptDisallowed = disallowIntercept;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

}
