/*
 * A ViewPager subclass that adds only the two standard view constructors and no behaviour of its
 * own.
 */
package com.rd.tengfei.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the female-health calendar's months.
 */
public class ControlViewpager extends ViewPager {
    public ControlViewpager(Context context) {
        this(context, null);
    }

    public ControlViewpager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
