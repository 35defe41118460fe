/*
 * Inflates one generated layout binding into itself when built and exposes that binding, so
 * callers reach the weekday views through it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutWeekBinding;

/**
 * The row of seven weekday initials above a calendar.
 */
public class WeekView extends FrameLayout {
    public LayoutWeekBinding binding;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this FrameLayout the layout's parent; the one-argument
        // constructor delegates here, so binding is set on every path.
        binding = LayoutWeekBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
