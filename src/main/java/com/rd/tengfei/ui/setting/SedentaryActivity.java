/*
 * Loads the sedentary setting through the presenter and spreads it over a switch, a weekday row
 * and four pickers. On Save these are read back into a new bean for the presenter to store and
 * send. weeks is the only value kept outside the views; ClockWeekDialog hands it back through
 * setWeeks.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;

import com.rd.rdbluetooth.bean.SedentaryBean;
import com.rd.rdpresenter.presenter.device.SedentaryPresenter;
import com.rd.rdpresenter.view.device.SedentaryView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySedentaryBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.clock.ClockWeekDialog;
import com.rd.tengfei.utils.DataListUtils;

/**
 * Sedentary reminder: on/off, the days and hours it watches, how long sitting and under how many
 * steps counts as sedentary; Save sends it to the watch (Device tab → mi_sedentary).
 */
public class SedentaryActivity extends BasePresenterActivity<SedentaryPresenter, ActivitySedentaryBinding>
        implements SedentaryView {
    /**
     * The chosen weekdays as one int, in the form the week dialog and the bean carry; the row hint
     * is built from it.
     */
    public int weeks;

    @Override
    public ActivitySedentaryBinding createBinding() {
        return ActivitySedentaryBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public SedentaryPresenter createPresenter() {
        return new SedentaryPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sedentary, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        binding.menuItem.setName(R.string.sedentary);
        binding.menuItem.setOnClickListener(v -> binding.menuItem.setCheck(!binding.menuItem.isCheck()));
        binding.menuWeeks.setName(R.string.repeat);
        // The dialog opens on the current weeks and reports the new value to setWeeks, which also
        // updates the hint.
        binding.menuWeeks.setOnClickListener(v -> new ClockWeekDialog(this, weeks, this::setWeeks).show());
    }

    @Override
    public void initData() {
        presenter.loadSedentary();
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
        binding.menuWeeks.setHint(DataListUtils.describeWeekdays(this, weeks));
    }

    @Override
    public void showSedentarySetting(SedentaryBean bean) {
        binding.menuItem.setCheck(bean.isCheck());
        setWeeks(bean.getWeeks());
        // The hour pickers are set by list index, and save() reads the index back as the hour, so
        // entry n of the hour list must stand for hour n.
        SettingPickers.init(binding.npStart, DataListUtils.buildHours24(), bean.getStartHours());
        SettingPickers.init(binding.npEnd, DataListUtils.buildHours24(), bean.getEndHours());
        // Warn time and warn step are matched by their text. A stored value missing from the list
        // selects the first entry, and Save then sends that entry.
        SettingPickers.values(binding.npTime, DataListUtils.buildThirtyStepsTo180(), bean.getWarnTime());
        SettingPickers.values(binding.npStep, DataListUtils.buildValues100To1000Step100(), bean.getWarnStep());
    }

    public void save() {
        if (!SettingPickers.isConnected(this)) return;
        SedentaryBean bean = new SedentaryBean();
        bean.setCheck(binding.menuItem.isCheck());
        bean.setWeeks(weeks);
        bean.setStartHours(binding.npStart.getValue());
        bean.setEndHours(binding.npEnd.getValue());
        bean.setWarnTime(SettingPickers.value(binding.npTime));
        bean.setWarnStep(SettingPickers.value(binding.npStep));
        // The screen closes only when the presenter reports success; otherwise the edits stay on
        // screen.
        if (presenter.saveAndSend(bean)) {
            RDToast.showToastRes(R.string.save_success);
            finish();
        }
    }
}
