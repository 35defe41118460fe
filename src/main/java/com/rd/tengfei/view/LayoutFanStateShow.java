/*
 * Shows the fan's speed, mode and swing in this frame. The layout's public generated binding lets
 * the remote-control screen update those views directly.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutFanStateShowBinding;

/**
 * The fan's state (speed, mode, swing) on the fan remote-control screen.
 */
public class LayoutFanStateShow extends FrameLayout {
    public LayoutFanStateShowBinding binding;

    public LayoutFanStateShow(Context context) {
        this(context, null);
    }

    public LayoutFanStateShow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached to this frame on construction.
        binding = LayoutFanStateShowBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
