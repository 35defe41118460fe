/*
 * Shows one chosen day as a text label and opens a date dialog when the content area is tapped.
 * Construction sets the earliest selectable day to 1 January 2020 at midnight and starts the
 * selection at today, normalized to midnight through offsetDate(0). offsetDate(0) passes through
 * setDate, which fills the label. The dialog is built on the first tap with a range from that
 * earliest day to the moment it is built. Its selection callback feeds back into setDate, so picks
 * from the dialog and calls from code update the label and notify the listener the same way.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutDateSelectShowBinding;
import com.rd.tengfei.dialog.DateDialog;

import java.util.Calendar;
import java.util.Date;

public class DateSelectView extends ConstraintLayout {
    /**
     * Created by showDateDialog on the first tap and reused afterwards; null until then.
     */
    public DateDialog dateDialog;
    /**
     * Earliest selectable day, used as the dialog's lower bound.
     */
    public Date date;
    public Date selectDate;
    public OnDateChangeListener onDateChangeListener;
    public LayoutDateSelectShowBinding binding;

    public DateSelectView(@NonNull Context context) {
        this(context, null);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        View root = inflate(context, R.layout.layout_date_select_show, this);
        binding = LayoutDateSelectShowBinding.bind(root);
        // showDateDialog must run before show(), because it creates the dialog on the first tap.
        binding.contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
                dateDialog.show();
            }
        });
        initMinDate();
        // selectDate must be set before offsetDate, which reads it. No listener can be registered
        // yet, so this first setDate notifies nobody.
        selectDate = Calendar.getInstance().getTime();
        offsetDate(0);
    }

    public final void initMinDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2020);
        calendar.set(Calendar.MONTH, 0); // 注意：月份从0开始，0表示一月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 设置时分秒
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime(); // 更新成员变量
    }

    /**
     * Moves the selection by offsetDay calendar days and clears the time, e.g. 15 Mar 14:30 with
     * -1 gives 14 Mar 00:00. Calendar.add rolls months and years, so 1 Mar with -1 gives the last
     * day of February.
     */
    public final void offsetDate(int offsetDay) {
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


    /**
     * 设置选择日期
     *
     * @param date 日期
     */
    public void setDate(Date date) {
        // A null date is ignored, leaving the selection, the label and the listener untouched.
        if (date == null) {
            return;
        }
        this.selectDate = date;
        binding.dateText.setText(DateUtils.formatSlashDate(date.getTime()));
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChanged(selectDate);
        }
    }

    /**
     * 显示日期选择对话框
     */
    public final void showDateDialog() {
        if (dateDialog == null) {
            dateDialog = new DateDialog(getContext());
            // 设置日期选择范围 - 最小日期为2020年，最大日期为当前日期
            dateDialog.setDateRange(date, Calendar.getInstance().getTime());
            // Dialog picks go through setDate without midnight normalization.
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
        // A listener set after construction does not receive the initial date, only later changes.
        this.onDateChangeListener = listener;
    }

    /**
     * 日期改变监听器接口
     */
    public interface OnDateChangeListener {
        void onDateChanged(Date date);
    }
}
