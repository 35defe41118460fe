/*
 * Shows the air conditioner's temperature, mode and fan speed in this frame. The layout is
 * inflated through a public generated binding that the remote-control screen updates directly.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutAirConditionerStateShowBinding;

/**
 * The air conditioner's state (temperature, mode, fan speed) on its remote-control screen.
 */
public class LayoutAirConditionerStateShow extends FrameLayout {
    public LayoutAirConditionerStateShowBinding binding;

    public LayoutAirConditionerStateShow(Context context) {
        this(context, null);
    }

    public LayoutAirConditionerStateShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached to this frame (last argument true).
        binding = LayoutAirConditionerStateShowBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
