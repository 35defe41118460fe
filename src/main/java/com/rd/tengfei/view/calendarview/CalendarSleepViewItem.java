/*
 * Builds a vertical block from a generated layout holding year and month labels and a third-party
 * CalendarView. It hands both jobs to CalendarDates: showing the current month at construction,
 * and, once a listener is set, updating the labels and passing on each picked day.
 */
package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

import com.rd.tengfei.bdnotification.databinding.LayoutCalendarSleepviewItemBinding;

import java.util.function.Consumer;

/**
 * The sleep history's calendar over its sleep chart; a picked day is handed on as yyyy-MM-dd.
 */
public class CalendarSleepViewItem extends LinearLayout {
    public LayoutCalendarSleepviewItemBinding binding;

    public CalendarSleepViewItem(Context context) {
        this(context, null);
    }

    public CalendarSleepViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutCalendarSleepviewItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The labels start from the calendar's current date, with the zero-based month shown
        // one-based and padded, e.g. month index 2 shows "03".
        CalendarDates.showMonth(binding.tvYear, binding.tvMonth, binding.calendarView.getDate());
    }

    /**
     * The listener gets a yyyy-MM-dd string with a one-based month, e.g. month index 11 and day 9
     * end in "-12-09".
     */
    public void setOnDateSelectedListener(Consumer<String> listener) {
        CalendarDates.listen(binding.calendarView, binding.tvYear, binding.tvMonth, listener);
    }
}
