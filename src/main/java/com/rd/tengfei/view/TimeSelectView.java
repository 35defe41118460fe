package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * A row for picking a time on the female-health settings screen.
 */
public class TimeSelectView extends LinearLayout {
    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
