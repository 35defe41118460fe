/*
 * initData asks the presenter for the stored setting, and showHandBright keeps that bean, setting
 * the switch and the hours. The hours card is shown only when the bean supports a time window.
 * Save writes the switch, and the hours only when they are supported, back into the same bean and
 * sends it with saveHandBright. The screen closes only when that call returns true.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.bean.HandBrightBean;
import com.rd.rdpresenter.presenter.device.HandBrightPresenter;
import com.rd.rdpresenter.view.device.HandBrightView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityRaiseBrightBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Raise to wake: on/off and, on watches that keep them, the hours; Save sends it to the watch
 * (Device tab → mi_hand_bright).
 */
public class HandBrightActivity extends BasePresenterActivity<HandBrightPresenter, ActivityRaiseBrightBinding>
        implements HandBrightView {
    /**
     * The default bean's isSupportTime() decides whether save() writes hours until a loaded bean
     * replaces it.
     */
    public HandBrightBean bean = new HandBrightBean();

    @Override
    public ActivityRaiseBrightBinding createBinding() {
        return ActivityRaiseBrightBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public HandBrightPresenter createPresenter() {
        return new HandBrightPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.hand_bright, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.hand_bright);
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
    }

    @Override
    public void initData() {
        presenter.loadHandBright();
    }

    @Override
    public void showHandBright(HandBrightBean handBrightBean) {
        // Keeping the loaded object carries isSupportTime and any fields not shown through to
        // save().
        bean = handBrightBean;
        binding.menuItem.setCheck(bean.isCheck());
        // Only watches that support a time window show (and get) the hours.
        binding.cardViewTime.setVisibility(bean.isSupportTime() ? View.VISIBLE : View.GONE);
        // The pickers are filled even when the card is hidden, but save() reads them only when the
        // watch supports a time window.
        SettingPickers.time(binding.npStart, bean.getStartHours(), bean.getStartMinutes());
        SettingPickers.time(binding.npEnd, bean.getEndHours(), bean.getEndMinutes());
    }

    public void save() {
        if (!SettingPickers.isConnected(this)) return;
        bean.setCheck(binding.menuItem.isCheck());
        // Without support for a time window, the bean's hours stay as they were loaded and only
        // the switch changes.
        if (bean.isSupportTime()) {
            bean.setStartHours(SettingPickers.hours(binding.npStart));
            bean.setStartMinutes(SettingPickers.minutes(binding.npStart));
            bean.setEndHours(SettingPickers.hours(binding.npEnd));
            bean.setEndMinutes(SettingPickers.minutes(binding.npEnd));
        }
        // When this returns false, the screen stays open, and the bean already holds the edits.
        if (presenter.saveHandBright(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
