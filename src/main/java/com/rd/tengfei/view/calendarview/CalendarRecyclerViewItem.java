package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * A history screen's calendar over its list of records.
 */
public class CalendarRecyclerViewItem extends LinearLayout {
    public CalendarRecyclerViewItem(Context context) {
        this(context, null);
    }

    public CalendarRecyclerViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
