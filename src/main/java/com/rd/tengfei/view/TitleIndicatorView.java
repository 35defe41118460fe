package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * The row of period titles (day, week, month) above a history chart.
 */
public class TitleIndicatorView extends LinearLayout {
    public TitleIndicatorView(Context context) {
        this(context, null);
    }

    public TitleIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
