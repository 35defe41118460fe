package com.rd.tengfei.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityUnboundDeviceBinding;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * Shown after an unbind while the phone still keeps the watch's pairing: how to forget it in the
 * phone's Bluetooth settings, with a button that opens them.
 */
public class UnboundDeviceActivity extends BaseActivity {
    public ActivityUnboundDeviceBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnboundDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvUnboundDevice.setText(R.string.unbound_device_title);
        binding.tvUnboundDeviceTips.setText(R.string.unbind_device_msg);
        binding.tvStepOne.setText(R.string.unbound_device_step1);
        binding.tvStepTwo.setText(R.string.unbound_device_step2);
        binding.btnCancel.setOnClickListener(v -> finish());
        binding.btnGotoSet.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            finish();
        });
    }
}
