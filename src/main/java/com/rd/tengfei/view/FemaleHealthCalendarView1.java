/*
 * Hosts the second female-health calendar layout in this frame. Its generated binding is public,
 * so callers reach the calendar and legend views through it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutFemaleHealthCalendar1Binding;

/**
 * The female-health calendar with the legend of its day marks (second layout).
 */
public class FemaleHealthCalendarView1 extends FrameLayout {
    public LayoutFemaleHealthCalendar1Binding binding;

    public FemaleHealthCalendarView1(Context context) {
        this(context, null);
    }

    public FemaleHealthCalendarView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this frame as parent and attached (last argument true).
        binding = LayoutFemaleHealthCalendar1Binding.inflate(LayoutInflater.from(context), this, true);
    }
}
