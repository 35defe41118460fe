/*
 * Shows a chosen day as a date label and a weekday label, and opens a date dialog when the root,
 * the icon, the weekday text or the date text is tapped. Construction sets the earliest selectable
 * day to 1 January 1997 at midnight and starts the selection at today, normalized to midnight
 * through offsetDate(0), which fills both labels via setDate. The dialog is created on the first
 * click, with a range from that earliest day to the moment it is built. Its callback routes picks
 * back into setDate, which keeps both labels and the listener in step.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutDateSelectorBinding;
import com.rd.tengfei.dialog.DateDialog;
import com.rd.tengfei.utils.DataListUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择视图
 * 包含日期、星期显示和日期选择功能
 */
public class DateSelectorView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Null until the first click creates it in showDateDialog.
     */
    public DateDialog dateDialog;
    public Date date;
    public Date selectDate;
    public OnDateChangeListener onDateChangeListener;
    public LayoutDateSelectorBinding binding;

    public DateSelectorView(Context context) {
        this(context, null);
    }

    public DateSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View root = inflate(context, R.layout.layout_date_selector, this);
        binding = LayoutDateSelectorBinding.bind(root);
        // All four views share this handler, and every click does the same thing regardless of
        // which view was tapped.
        binding.getRoot().setOnClickListener(this);
        binding.historyMoreIcon.setOnClickListener(this);
        binding.weekText.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        initMinDate();
        // Must be set before offsetDate reads it. No listener exists yet, so the initial setDate
        // notifies nobody.
        selectDate = Calendar.getInstance().getTime();
        offsetDate(0);
    }

    private void initMinDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 1997);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 设置时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime(); // 更新成员变量
    }

    /**
     * Shifts the selection by offsetDay days and zeroes the time, e.g. 31 Dec 18:00 with +1 gives
     * 1 Jan 00:00 of the next year.
     */
    private void offsetDate(int offsetDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        calendar.add(Calendar.DAY_OF_MONTH, offsetDay);
        // 设置时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        setDate(calendar.getTime());
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // showDateDialog creates the dialog on the first click, so it must run before show().
        showDateDialog();
        dateDialog.show();
    }


    /**
     * 设置选择日期
     *
     * @param date 日期
     */
    public void setDate(Date date) {
        // date must not be null, because getTime() is called on it right away.
        this.selectDate = date;
        binding.dateText.setText(DateUtils.formatSlashDate(date.getTime()));
        // The date is turned into a string by DateUtils.formatDate. DataListUtils maps that string
        // to an int, which setText(int) treats as a string resource id.
        binding.weekText.setText(DataListUtils.getWeekdayResIdForDate(DateUtils.formatDate(date.getTime())));
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChanged(selectDate);
        }
    }


    /**
     * 显示日期选择对话框
     */
    private void showDateDialog() {
        if (dateDialog == null) {
            dateDialog = new DateDialog(getContext());
            // 设置日期选择范围 - 最小日期为1997年，最大日期为当前日期
            dateDialog.setDateRange(date, Calendar.getInstance().getTime());
            // Dialog picks update both labels and reach the listener through setDate.
            dateDialog.setOnCalendarSelectedListener(this::setDate);
        }
        // 设置当前选择的日期
        dateDialog.setSelectDate(selectDate);
    }


    /**
     * 设置日期改变监听器
     *
     * @param listener 监听器
     */
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        // Only changes after this call are reported; the initial date set during construction is
        // not.
        this.onDateChangeListener = listener;
    }

    /**
     * 日期改变监听器接口
     */
    public interface OnDateChangeListener {
        void onDateChanged(Date date);
    }
}
