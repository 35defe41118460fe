package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.widget.LinearLayout;

/**
 * The frame of a blood-sugar or MET history chart.
 */
public class ChartCommonView extends LinearLayout {
    public ChartCommonView(Context context) {
        this(context, null);
    }

    public ChartCommonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
