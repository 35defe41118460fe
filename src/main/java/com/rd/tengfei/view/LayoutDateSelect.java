/*
 * Shows the selected day above the activity track in this frame. Its generated binding is public,
 * so callers set the date text and tap handling on it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutDateSelectShowBinding;

/**
 * The day shown above the activity track, as a tappable date.
 */
public class LayoutDateSelect extends FrameLayout {
    public LayoutDateSelectShowBinding binding;

    public LayoutDateSelect(Context context) {
        this(context, null);
    }

    public LayoutDateSelect(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached to this frame on construction.
        binding = LayoutDateSelectShowBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
