package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * The sleep history's calendar over its sleep chart.
 */
public class CalendarSleepViewItem extends LinearLayout {
    public CalendarSleepViewItem(Context context) {
        this(context, null);
    }

    public CalendarSleepViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
