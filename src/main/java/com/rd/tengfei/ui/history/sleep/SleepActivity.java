/*
 * Shows one day's sleep: initView points the calendar's date picks at the presenter's
 * loadSleepDay, initData asks for today, and the presenter answers through showSleepDay, which
 * fills the chart and the summary row. A null day and a day with no sleep total are drawn the same
 * way, as blanks, so the screen never keeps an earlier day's figures.
 */
package com.rd.tengfei.ui.history.sleep;

import android.view.View;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdpresenter.presenter.history.SleepPresenter;
import com.rd.rdpresenter.view.history.SleepView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySleepBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutSleepBomItemBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A night's sleep (home sleep card): the sleep chart, the start and end and the light, deep, awake
 * and total minutes of the day picked on the calendar, today at first.
 */
public class SleepActivity extends BasePresenterActivity<SleepPresenter, ActivitySleepBinding> implements SleepView {

    @Override
    public ActivitySleepBinding createBinding() {
        return ActivitySleepBinding.inflate(getLayoutInflater());
    }

    @Override
    public SleepPresenter createPresenter() {
        return new SleepPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sleep, true);
        // Each date picked on the calendar reloads through the presenter, whose reply comes back
        // to showSleepDay.
        binding.sleepView.setOnDateSelectedListener(presenter::loadSleepDay);
    }

    @Override
    public void initData() {
        presenter.loadSleepDay(DateUtils.getToday());
    }

    @Override
    public void showSleepDay(SleepDayBean sleepDayBean) {
        // A null bean or a total of zero or less counts as no data: the label shows, the chart
        // gets an empty list, start and end read "--" and every duration reads 0h 00min.
        boolean empty = sleepDayBean == null || sleepDayBean.getSleepTotal() <= 0;
        binding.sleepView.binding.sleepCard.tvNotData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.sleepView.binding.sleepCard.sleepView.setData(empty ? new ArrayList<>() : sleepDayBean.getReports(), empty ? "" : sleepDayBean.getDateKey());
        LayoutSleepBomItemBinding bom = binding.sleepView.binding.sleepBomItem;
        bom.tvStart.setText(empty ? "--" : DateUtils.formatTime(sleepDayBean.getSleepStart()));
        bom.tvEnd.setText(empty ? "--" : DateUtils.formatTime(sleepDayBean.getSleepEnd()));
        bom.tvLightTime.setText(minutes(empty ? 0 : sleepDayBean.getLightSleep()));
        bom.tvDeepTime.setText(minutes(empty ? 0 : sleepDayBean.getDeepSleep()));
        bom.tvAwakeSleep.setText(minutes(empty ? 0 : sleepDayBean.getAwakeTime()));
        bom.tvAllSleep.setText(minutes(empty ? 0 : sleepDayBean.getSleepTotal()));
    }

    private static String minutes(int minutes) {
        // Splits minutes into hours and a two-digit remainder, e.g. 437 gives 437 / 60 = 7 and 437
        // % 60 = 17, so "7h 17min"; the fixed locale keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%dh %02dmin", minutes / 60, minutes % 60);
    }
}
