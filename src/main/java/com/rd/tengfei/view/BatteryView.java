/*
 * Shows the watch's battery inside this frame. The content is built through
 * ViewBatteryBinding.inflateAttach, and the resulting binding is public, so callers set the icon,
 * level and state views on it directly.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ViewBatteryBinding;

/**
 * The watch's battery: an icon, the level and its state.
 */
public class BatteryView extends FrameLayout {
    public ViewBatteryBinding binding;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The binding is assigned here, so it is ready as soon as either constructor returns.
        binding = ViewBatteryBinding.inflateAttach(LayoutInflater.from(context), this, true);
    }
}
