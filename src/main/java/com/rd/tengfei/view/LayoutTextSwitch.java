/*
 * Shows a card with a name and a switch in this frame. Its generated binding is public, so callers
 * set the text and listen to the switch through it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutTextSwitchBinding;

/**
 * A card with a name and a switch.
 */
public class LayoutTextSwitch extends FrameLayout {
    public LayoutTextSwitchBinding binding;

    public LayoutTextSwitch(Context context) {
        this(context, null);
    }

    public LayoutTextSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached to this frame on construction.
        binding = LayoutTextSwitchBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
