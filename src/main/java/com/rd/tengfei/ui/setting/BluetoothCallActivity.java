package com.rd.tengfei.ui.setting;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.ble.BtInfoBean;
import com.rd.rdpresenter.presenter.device.BtcPresenter;
import com.rd.rdpresenter.view.device.BtcView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBluetoothCallBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Bluetooth call: calls go over the watch's classic Bluetooth, which the phone pairs in its own
 * settings; the screen names the watch to pair and opens those settings (Device tab →
 * mi_bluetooth_call).
 */
public class BluetoothCallActivity extends BasePresenterActivity<BtcPresenter, ActivityBluetoothCallBinding>
        implements BtcView {

    @Override
    public ActivityBluetoothCallBinding createBinding() {
        return ActivityBluetoothCallBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public BtcPresenter createPresenter() {
        return new BtcPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.bluetooth_call, true);
        binding.tvGoSetting.setText(R.string.go_setting);
        binding.tvReturn.setText(R.string.go_back);
        binding.tvGoSetting.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS)));
        binding.tvReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        BtInfoBean btInfo = getBleSpUtils().getBtInfo();
        // The watch reports its call (classic Bluetooth) name; before that, its BLE name stands in.
        String name = btInfo.getName();
        if ((name == null || name.isEmpty()) && getChangesDeviceEvent3() != null && getChangesDeviceEvent3().getBleBase() != null) {
            name = getChangesDeviceEvent3().getBleBase().getName();
        }
        binding.tvText.setText(getString(R.string.bluetooth_call_tip, name == null ? "" : name));
    }
}
