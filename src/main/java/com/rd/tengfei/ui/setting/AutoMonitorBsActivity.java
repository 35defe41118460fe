/*
 * initData asks the presenter for the stored blood-sugar setting. The presenter answers through
 * showAutoMonitorBs, which fills the switch, the start and end pickers and the interval picker.
 * Save reads them back into a new AutoMonitorBsBean and passes it to applyAutoMonitorBs. The
 * screen closes with a toast only when that call returns true.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.AutoMonitorBsBean;
import com.rd.rdpresenter.presenter.device.AutoMonitorBsPresenter;
import com.rd.rdpresenter.view.device.AutoMonitorBsView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAutoMonitorBsLayoutBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.DataListUtils;

/**
 * Automatic blood-sugar measuring: on/off, the hours it runs and the interval; Save sends it to the
 * watch (Device tab → mi_auto_bs).
 */
public class AutoMonitorBsActivity extends BasePresenterActivity<AutoMonitorBsPresenter, ActivityAutoMonitorBsLayoutBinding>
        implements AutoMonitorBsView {

    @Override
    public ActivityAutoMonitorBsLayoutBinding createBinding() {
        return ActivityAutoMonitorBsLayoutBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AutoMonitorBsPresenter createPresenter() {
        return new AutoMonitorBsPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.auto_bs, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.auto_bs);
        // The row toggles its own check, and the value is read back only in save().
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
        binding.tvCspl.setText(R.string.measure_interval);
    }

    @Override
    public void initData() {
        presenter.loadAutoMonitorBs();
    }

    @Override
    public void showAutoMonitorBs(AutoMonitorBsBean bean) {
        binding.menuItem.setCheck(bean.isCheck());
        SettingPickers.time(binding.npStart, bean.getStart_h(), bean.getStart_m());
        SettingPickers.time(binding.npEnd, bean.getEnd_h(), bean.getEnd_m());
        // The interval choices come from buildSixMultiplesOfThirty, a different list from the
        // heart-rate screen, with the stored interval selected.
        SettingPickers.values(binding.npTime, DataListUtils.buildSixMultiplesOfThirty(), bean.getTime());
    }

    public void save() {
        // Without a connected watch, save() returns before building anything.
        if (!SettingPickers.isConnected(this)) return;
        // A new bean: the watch gets only what the screen holds, and nothing from the bean that
        // was loaded.
        AutoMonitorBsBean bean = new AutoMonitorBsBean();
        bean.setCheck(binding.menuItem.isCheck());
        bean.setStart_h(SettingPickers.hours(binding.npStart));
        bean.setStart_m(SettingPickers.minutes(binding.npStart));
        bean.setEnd_h(SettingPickers.hours(binding.npEnd));
        bean.setEnd_m(SettingPickers.minutes(binding.npEnd));
        bean.setTime(SettingPickers.value(binding.npTime));
        // When this returns false, the screen stays open so the user can try again.
        if (presenter.applyAutoMonitorBs(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
