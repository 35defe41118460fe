/*
 * Shows the seconds of breathing training for a picked day and ties the breathing-reminder switch
 * to a stored setting. Date picks and the first load of today go to the presenter's
 * loadDayBreathe, which answers through showBreathe. The switch starts from the BreatheSetBean
 * kept in the Bluetooth preferences, and each change is written back through the presenter.
 */
package com.rd.tengfei.ui.history.breathe;

import com.rd.rdbluetooth.bean.BreatheSetBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdpresenter.presenter.history.BreathePresenter;
import com.rd.rdpresenter.view.history.BreatheView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBreatheBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * A day's breathing training (home card): the seconds trained on the day picked on the calendar,
 * today at first; the switch turns the watch's breathing reminder on (saved and sent) or off
 * (training stopped).
 */
public class BreatheActivity extends BasePresenterActivity<BreathePresenter, ActivityBreatheBinding> implements BreatheView {

    @Override
    public ActivityBreatheBinding createBinding() {
        return ActivityBreatheBinding.inflate(getLayoutInflater());
    }

    @Override
    public BreathePresenter createPresenter() {
        return new BreathePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.breathe, true);
        binding.calendarBreatheView.setOnDateSelectedListener(presenter::loadDayBreathe);
        // The listener below captures this same object, so each toggle edits and saves this one
        // instance and leaves its other fields as they were.
        BreatheSetBean set = getBleSpUtils().getBreatheSet();
        binding.calendarBreatheView.binding.breatheBomItem.switchBreathe.setChecked(set.isCheck());
        // Attached only after setChecked, so restoring the saved state doesn't itself save the
        // setting or stop training.
        binding.calendarBreatheView.binding.breatheBomItem.switchBreathe.setOnCheckedChangeListener((button, checked) -> {
            set.setCheck(checked);
            presenter.saveBreatheSet(set);
            if (!checked) presenter.stopBreathe();
        });
    }

    @Override
    public void initData() {
        presenter.loadDayBreathe(DateUtils.getToday());
    }

    @Override
    public void showBreathe(BreatheBean breatheBeanList) {
        binding.calendarBreatheView.binding.breatheStatisticsCard.tvCompletedTime.setText(String.valueOf(breatheBeanList.getBreatheTime()));
    }
}
