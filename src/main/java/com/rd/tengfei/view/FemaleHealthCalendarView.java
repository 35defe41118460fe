/*
 * Hosts the female-health calendar layout in this frame through its generated binding. The binding
 * is public, so callers fill the calendar and its legend through it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutFemaleHealthCalendarBinding;

/**
 * The female-health calendar with the legend of its day marks.
 */
public class FemaleHealthCalendarView extends FrameLayout {
    public LayoutFemaleHealthCalendarBinding binding;

    public FemaleHealthCalendarView(Context context) {
        this(context, null);
    }

    public FemaleHealthCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view (last argument true), so the layout's root becomes a child of the
        // frame.
        binding = LayoutFemaleHealthCalendarBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
