/*
 * Shows one day of heart-rate readings as a calendar list with a chart card. Each picked date and
 * the first load of today go to the presenter's loadDayHeartRate, after initData has sent the
 * heart-rate command to the watch. Unlike the oxygen and pressure screens, the empty-day switch
 * sits in the chart callback, so the list and the chart are updated in separate calls.
 */
package com.rd.tengfei.ui.history;

import android.view.View;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdpresenter.presenter.history.HeartRatePresenter;
import com.rd.rdpresenter.view.history.HeartRateView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.history.HeartRateAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityHeartRateBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutHeartRateCardViewBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.linechartview.HeartLineChartView;

import java.util.List;

/**
 * A day's heart rate (home card): the chart and the list of readings of the day picked on the
 * calendar, today at first; opening it asks the watch for its heart-rate history.
 */
public class HeartRateActivity extends BasePresenterActivity<HeartRatePresenter, ActivityHeartRateBinding> implements HeartRateView {
    /**
     * One adapter serves the whole screen; showHeartRates replaces its rows for each selected day.
     */
    private final HeartRateAdapter adapter = new HeartRateAdapter();
    private LayoutHeartRateCardViewBinding card;
    private HeartLineChartView chart;

    @Override
    public ActivityHeartRateBinding createBinding() {
        return ActivityHeartRateBinding.inflate(getLayoutInflater());
    }

    @Override
    public HeartRatePresenter createPresenter() {
        return new HeartRatePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.heart_rate, true);
        // The card is inflated apart from the layout and placed by the calendar view through
        // setCardView, so this chart wraps a view that the calendar hosts.
        card = LayoutHeartRateCardViewBinding.inflate(getLayoutInflater());
        chart = new HeartLineChartView(card.heartRateChart, this);
        binding.calendarRecyclerView.setCardView(card.getRoot());
        binding.calendarRecyclerView.setAdapter(adapter);
        binding.calendarRecyclerView.setOnDateSelectedListener(presenter::loadDayHeartRate);
    }

    @Override
    public void initData() {
        presenter.sendHeartRateCommand();
        presenter.loadDayHeartRate(DateUtils.getToday());
    }

    @Override
    public void showHeartRates(List<HeartRateBean> heartRateBeanList) {
        adapter.setData(heartRateBeanList);
    }

    @Override
    public void showHeartRateChart(List<HeartRateBean> heartRateBeanList) {
        // The no-data text, the chart visibility and the chart data change together on the UI
        // thread; showHeartRates sets the adapter on whichever thread calls it.
        runOnUiThread(() -> {
            // An empty day hides the chart, which keeps its last data.
            card.noDataText.setVisibility(heartRateBeanList.isEmpty() ? View.VISIBLE : View.GONE);
            card.heartRateChart.setVisibility(heartRateBeanList.isEmpty() ? View.GONE : View.VISIBLE);
            chart.setData(heartRateBeanList);
        });
    }
}
