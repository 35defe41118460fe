/*
 * initData asks the presenter for the stored setting. The presenter answers through
 * showAutoHeartSetting, which fills the switch and the three pickers through SettingPickers. Save
 * reads everything back into a new AutoHeartBean and hands it to applyAutoHeart. The screen closes
 * with a toast only when that call returns true.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.AutoHeartBean;
import com.rd.rdpresenter.presenter.device.AutoHeartPresenter;
import com.rd.rdpresenter.view.device.AutoHeartView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAutoHeartBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.DataListUtils;

/**
 * Automatic heart-rate measuring: on/off, the hours it runs and the interval; Save sends it to the
 * watch (Device tab → mi_auto_heart).
 */
public class AutoHeartActivity extends BasePresenterActivity<AutoHeartPresenter, ActivityAutoHeartBinding>
        implements AutoHeartView {

    @Override
    public ActivityAutoHeartBinding createBinding() {
        return ActivityAutoHeartBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AutoHeartPresenter createPresenter() {
        return new AutoHeartPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.auto_heart, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.auto_heart);
        // The row toggles its own check, and the state is read only when the user saves.
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
        binding.tvCspl.setText(R.string.measure_interval);
    }

    @Override
    public void initData() {
        presenter.loadAutoHeart();
    }

    @Override
    public void showAutoHeartSetting(AutoHeartBean bean) {
        binding.menuItem.setCheck(bean.isCheck());
        SettingPickers.time(binding.npStart, bean.getStart_h(), bean.getStart_m());
        SettingPickers.time(binding.npEnd, bean.getEnd_h(), bean.getEnd_m());
        // The interval picker offers the values from buildNumbers10To60, with the stored interval
        // selected.
        SettingPickers.values(binding.npTime, DataListUtils.buildNumbers10To60(), bean.getTime());
    }

    public void save() {
        // Without a connected watch, nothing is built or sent.
        if (!SettingPickers.isConnected(this)) return;
        // A new bean: every value sent comes from the screen, and nothing carries over from the
        // bean that was loaded.
        AutoHeartBean bean = new AutoHeartBean();
        bean.setCheck(binding.menuItem.isCheck());
        bean.setStart_h(SettingPickers.hours(binding.npStart));
        bean.setStart_m(SettingPickers.minutes(binding.npStart));
        bean.setEnd_h(SettingPickers.hours(binding.npEnd));
        bean.setEnd_m(SettingPickers.minutes(binding.npEnd));
        bean.setTime(SettingPickers.value(binding.npTime));
        // If this returns false, the screen stays open with the user's edits.
        if (presenter.applyAutoHeart(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
