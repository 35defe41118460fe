package com.rd.tengfei.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ViewBleNameStatusBinding;

/**
 * The watch at the top of the device tab: its picture, its Bluetooth name and its connection
 * state. A tap on it goes to the listener (bind a watch, or unbind the bound one).
 */
public class BLENameStatusView extends FrameLayout {
    public ViewBleNameStatusBinding binding;

    public BLENameStatusView(Context context) {
        this(context, null);
    }

    public BLENameStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewBleNameStatusBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the watch picture at path; an empty path shows the default picture.
     */
    public void showConStateImage(String path) {
        if (TextUtils.isEmpty(path)) {
            binding.ivWatch.setImageResource(R.mipmap.devices_image);
        } else {
            Glide.with(getContext()).load(path).into(binding.ivWatch);
        }
    }

    public void setListener(OnStatusClickListener listener) {
        setOnClickListener(v -> listener.onStatusClick());
    }

    public interface OnStatusClickListener {
        void onStatusClick();
    }
}
