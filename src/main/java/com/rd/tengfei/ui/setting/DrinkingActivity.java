/*
 * Unlike the other setting screens, this one keeps a single DrinkingBean for the whole visit. The
 * loaded bean replaces the default one, the repeat dialog writes its days into it, and save()
 * overwrites the fields the screen shows before sending that same object. Fields the screen never
 * touches therefore reach the watch unchanged.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.DrinkingBean;
import com.rd.rdpresenter.presenter.device.DrinkingPresenter;
import com.rd.rdpresenter.view.device.DrinkingView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityDrinkingBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.clock.ClockWeekDialog;
import com.rd.tengfei.utils.DataListUtils;

/**
 * Drink reminder: on/off, the days, the hours and the interval; Save sends it to the watch
 * (Device tab → mi_drink).
 */
public class DrinkingActivity extends BasePresenterActivity<DrinkingPresenter, ActivityDrinkingBinding>
        implements DrinkingView {
    /**
     * A default bean until showDrinkingReminder replaces it. If the load never answers, the repeat
     * dialog starts from its days and save sends its other fields.
     */
    public DrinkingBean bean = new DrinkingBean();

    @Override
    public ActivityDrinkingBinding createBinding() {
        return ActivityDrinkingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DrinkingPresenter createPresenter() {
        return new DrinkingPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.drinking, true);
        binding.titleBar.setRightText(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.drinking);
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
        binding.weeksMenuItem.setName(R.string.repeat);
        // The dialog starts from the bean's current days and calls setWeeks with the user's
        // choice.
        binding.weeksMenuItem.setOnClickListener(v -> new ClockWeekDialog(this, bean.getWeeks(), this::setWeeks).show());
    }

    @Override
    public void initData() {
        presenter.loadDrinking();
    }

    /**
     * Keeps the bean and the row's hint in step; both the repeat dialog and showDrinkingReminder
     * call it.
     */
    public void setWeeks(int weeks) {
        bean.setWeeks(weeks);
        binding.weeksMenuItem.setHint(DataListUtils.describeWeekdays(this, weeks));
    }

    @Override
    public void showDrinkingReminder(DrinkingBean drinkingBean) {
        // The stored bean keeps what the screen does not show (the count of times).
        bean = drinkingBean;
        binding.menuItem.setCheck(bean.isCheck());
        setWeeks(bean.getWeeks());
        SettingPickers.time(binding.startPicker, bean.getStartHours(), bean.getStartMinutes());
        SettingPickers.time(binding.endPicker, bean.getEndHours(), bean.getEndMinutes());
        // The interval picker uses the same 10-to-60 list as the heart-rate screen, with the
        // stored interval selected.
        SettingPickers.values(binding.timePicker, DataListUtils.buildNumbers10To60(), bean.getTimeInterval());
    }

    public void save() {
        // Nothing is written into the bean or sent while the watch is disconnected.
        if (!SettingPickers.isConnected(this)) return;
        bean.setCheck(binding.menuItem.isCheck());
        bean.setStartHours(SettingPickers.hours(binding.startPicker));
        bean.setStartMinutes(SettingPickers.minutes(binding.startPicker));
        bean.setEndHours(SettingPickers.hours(binding.endPicker));
        bean.setEndMinutes(SettingPickers.minutes(binding.endPicker));
        bean.setTimeInterval(SettingPickers.value(binding.timePicker));
        // The bean has already been changed in place, so when this returns false and the screen
        // stays open, another save sends the same values again.
        if (presenter.sendDrinking(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
