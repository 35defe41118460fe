/*
 * A bare View subclass with the two standard constructors and no drawing of its own, so it renders
 * only its background.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import android.view.View;

/**
 * The step card's columns of steps by hour.
 */
public class StepPartColumnarChartView extends View {
    public StepPartColumnarChartView(Context context) {
        this(context, null);
    }

    public StepPartColumnarChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
