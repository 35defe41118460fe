/*
 * The CalendarView's change listener drives the result: it rebuilds the tapped day as a Calendar
 * at midnight, updates the month label, closes the dialog, and only then notifies the listener.
 * setDateRange and setSelectDate prepare the calendar before it is shown, and setSelectDate also
 * fills the month label. Both expect non-null dates.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;

import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.databinding.DialogDateBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a day on a month calendar within a range. Picking a day closes the dialog and hands on
 * that day at 00:00; the close button leaves the selection as it was.
 */
public class DateDialog extends Dialog {
    public DialogDateBinding binding;
    private OnCalendarSelectedListener listener;

    public DateDialog(Context context) {
        super(context);
        binding = DialogDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llClose.setOnClickListener(v -> dismiss());
        binding.ivClose.setOnClickListener(v -> dismiss());
        // month arrives zero-based from CalendarView, and Calendar.set takes the same base, so it
        // is passed through unchanged.
        binding.calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // Without clear, getInstance keeps the current time of day; for example, a tap at
            // 14:30 would hand on 14:30 of the picked day rather than 00:00:00.000 local time.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            showMonth(calendar.getTimeInMillis());
            dismiss();
            if (listener != null) listener.onCalendarSelected(calendar.getTime());
        });
    }

    private void showMonth(long ms) {
        binding.tvMonth.setText(DateUtils.formatYearSlashMonth(ms));
    }

    public void setDateRange(Date min, Date max) {
        binding.calendarView.setMinDate(min.getTime());
        binding.calendarView.setMaxDate(max.getTime());
    }

    public void setSelectDate(Date date) {
        // false turns off animation and true centres the date in view; the listener is called only
        // for user picks, not for this call.
        binding.calendarView.setDate(date.getTime(), false, true);
        showMonth(date.getTime());
    }

    public void setOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCalendarSelectedListener {
        void onCalendarSelected(Date date);
    }
}
