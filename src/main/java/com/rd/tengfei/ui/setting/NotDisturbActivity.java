/*
 * Loads the watch's do-not-disturb setting through the presenter and shows it on a switch and two
 * time pickers. On Save it builds a new bean from the views and hands it back, so nothing reaches
 * the watch until Save is tapped.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.NoDisturbingBean;
import com.rd.rdpresenter.presenter.device.NotDisturbPresenter;
import com.rd.rdpresenter.view.device.NotDisturbView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNotDisturbBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Do not disturb: on/off and the hours; Save sends it to the watch (Device tab → mi_not_disturb).
 */
public class NotDisturbActivity extends BasePresenterActivity<NotDisturbPresenter, ActivityNotDisturbBinding>
        implements NotDisturbView {

    @Override
    public ActivityNotDisturbBinding createBinding() {
        return ActivityNotDisturbBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NotDisturbPresenter createPresenter() {
        return new NotDisturbPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.not_disturb, true);
        binding.titleBar.setRightText(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.not_disturb);
        // The tap only flips the switch on screen; save() reads the switch again later.
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
    }

    @Override
    public void initData() {
        presenter.loadNoDisturbing();
    }

    @Override
    public void showNotDisturbSetting(NoDisturbingBean bean) {
        // Each picker holds every minute of the day and is set to hours × 60 + minutes, so 22:30
        // selects entry 1350.
        binding.menuItem.setCheck(bean.isCheck());
        SettingPickers.time(binding.npStart, bean.getStartHours(), bean.getStartMinutes());
        SettingPickers.time(binding.npEnd, bean.getEndHours(), bean.getEndMinutes());
    }

    public void save() {
        // With no watch connected a toast is shown and the screen stays open with the edits
        // intact.
        if (!SettingPickers.isConnected(this)) return;
        NoDisturbingBean bean = new NoDisturbingBean();
        bean.setCheck(binding.menuItem.isCheck());
        // The picked minute of the day is split back into hours and minutes, so entry 1350 gives
        // 22 and 30.
        bean.setStartHours(SettingPickers.hours(binding.npStart));
        bean.setStartMinutes(SettingPickers.minutes(binding.npStart));
        bean.setEndHours(SettingPickers.hours(binding.npEnd));
        bean.setEndMinutes(SettingPickers.minutes(binding.npEnd));
        // Only a successful save closes the screen; on false the user stays with the edits.
        if (presenter.saveNoDisturbing(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
