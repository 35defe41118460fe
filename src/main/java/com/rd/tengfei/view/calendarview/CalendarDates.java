package com.rd.tengfei.view.calendarview;

import android.widget.TextView;

import com.haibin.calendarview.CalendarView;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The history calendars' shared part: the year and month shown over the calendar, and the picked
 * day handed on as yyyy-MM-dd.
 */
final class CalendarDates {
    private CalendarDates() {
    }

    static void showMonth(TextView year, TextView month, long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        month.setText(String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1));
    }

    static void listen(CalendarView calendarView, TextView year, TextView month, Consumer<String> listener) {
        calendarView.setOnDateChangeListener((view, y, m, d) -> {
            year.setText(String.valueOf(y));
            month.setText(String.format(Locale.ENGLISH, "%02d", m + 1));
            listener.accept(String.format(Locale.ENGLISH, "%04d-%02d-%02d", y, m + 1, d));
        });
    }
}
