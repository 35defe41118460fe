/*
 * Shows one day of blood-pressure readings as a calendar list with a chart card above it. initView
 * builds the card and the chart and sends each date picked on the calendar to the presenter's
 * loadDayBP. initData first asks the watch to sync and then loads today. Results return in two
 * parts: showBPData fills the list and the no-data state, and showBPChart fills the chart.
 */
package com.rd.tengfei.ui.history;

import android.view.View;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdpresenter.presenter.history.BPPresenter;
import com.rd.rdpresenter.view.history.BPView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.history.BPAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBpBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutHeartRateCardViewBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.linechartview.BPLineChartView;

import java.util.List;

/**
 * A day's blood pressure (home card): the chart and the list of readings of the day picked on the calendar,
 * today at first; opening it asks the watch for its history.
 */
public class BPActivity extends BasePresenterActivity<BPPresenter, ActivityBpBinding> implements BPView {
    private final BPAdapter adapter = new BPAdapter();
    /**
     * Inflated here rather than in the layout and passed to the calendar view through setCardView;
     * its no-data text and chart are reached only through this field.
     */
    private LayoutHeartRateCardViewBinding card;
    private BPLineChartView chart;

    @Override
    public ActivityBpBinding createBinding() {
        return ActivityBpBinding.inflate(getLayoutInflater());
    }

    @Override
    public BPPresenter createPresenter() {
        return new BPPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.blood_pressure, true);
        card = LayoutHeartRateCardViewBinding.inflate(getLayoutInflater());
        chart = new BPLineChartView(card.heartRateChart, this);
        binding.calendarRecyclerView.setCardView(card.getRoot());
        binding.calendarRecyclerView.setAdapter(adapter);
        binding.calendarRecyclerView.setOnDateSelectedListener(presenter::loadDayBP);
    }

    @Override
    public void initData() {
        presenter.syncBloodPressure();
        presenter.loadDayBP(DateUtils.getToday());
    }

    @Override
    public void showBPData(List<BPBean> list) {
        adapter.setData(list);
        // An empty day hides the chart, which keeps its last data.
        card.noDataText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        card.heartRateChart.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBPChart(List<BPBean> list) {
        // Posted to the UI thread, unlike showBPData, which changes its views on whichever thread
        // calls it.
        runOnUiThread(() -> chart.setData(list));
    }
}
