/*
 * Stand-in for com.haibin:calendarview's CalendarView (not served by the registry): the
 * platform's month calendar under the library's name, for the layouts that place it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends android.widget.CalendarView {
    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
