/*
 * Inflates the bottom bar and routes taps on the previous, next and confirm areas to one
 * OnControlListener. The host drives the bar's state: it writes the position text and enables or
 * disables the previous and next areas as the user moves through models. Taps are ignored while no
 * listener is set.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.LayoutRemoteControlBottomBinding;

/**
 * The bottom bar of a remote-control test screen: previous model, "n/m", next model and a
 * button to add the model. A disabled button is dimmed and ignores taps.
 */
public class LayoutRemoteControlBottom extends FrameLayout {
    public LayoutRemoteControlBottomBinding binding;
    private OnControlListener listener;

    public LayoutRemoteControlBottom(Context context) {
        this(context, null);
    }

    public LayoutRemoteControlBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutRemoteControlBottomBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener is read on each tap, so setting it after construction still takes effect.
        binding.clPrevious.setOnClickListener(v -> {
            if (listener != null) listener.previous();
        });
        binding.clNext.setOnClickListener(v -> {
            if (listener != null) listener.next();
        });
        binding.clConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onAdd();
        });
    }

    public void setOnControlListener(OnControlListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(String position) {
        binding.tvIndex.setText(position);
    }

    /**
     * Disabling sets enabled to false, so the view ignores clicks, and dims it to 40% alpha.
     * Enabling restores full opacity.
     */
    private void enable(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    public void enableNext() {
        enable(binding.clNext, true);
    }

    public void disableNext() {
        enable(binding.clNext, false);
    }

    public void enablePrevious() {
        enable(binding.clPrevious, true);
    }

    public void disablePrevious() {
        enable(binding.clPrevious, false);
    }

    /**
     * Only the two arrow areas are disabled here; the confirm area keeps its state.
     */
    public void disableAll() {
        disableNext();
        disablePrevious();
    }

    /**
     * Callbacks for the three areas: onAdd for confirm, next and previous for the arrows.
     */
    public interface OnControlListener {
        void onAdd();

        void next();

        void previous();
    }
}
