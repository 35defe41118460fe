package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * The breathing history's calendar over its records.
 */
public class CalendarBreatheViewItem extends LinearLayout {
    public CalendarBreatheViewItem(Context context) {
        this(context, null);
    }

    public CalendarBreatheViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
