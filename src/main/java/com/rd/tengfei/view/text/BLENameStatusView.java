package com.rd.tengfei.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.event.BatteryEvent;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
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

    /**
     * Shows the bound watch's name and its link state (a low battery once authenticated); a null
     * event (unbound) clears the name.
     */
    public void updateStatus(@Nullable ChangesDeviceEvent event, @Nullable BatteryEvent battery) {
        BleStatus status = event == null ? null : event.getBleStatus();
        int state = status == null ? BleStatus.state_Unbind : status.getState();
        binding.tvBleName.setText(event == null || event.getBleBase() == null ? "" : event.getBleBase().getName());
        if (status != null && status.isAuthenticated()) {
            binding.tvBleStatus.setText(battery != null && battery.isLowPower() ? R.string.low_device_power : R.string.connected);
        } else {
            binding.tvBleStatus.setText(state == BleStatus.state_connecting || state == BleStatus.state_connected
                    ? R.string.device_connecting : R.string.not_connected);
        }
    }

    public void setListener(OnStatusClickListener listener) {
        setOnClickListener(v -> listener.onStatusClick());
    }

    public interface OnStatusClickListener {
        void onStatusClick();
    }
}
