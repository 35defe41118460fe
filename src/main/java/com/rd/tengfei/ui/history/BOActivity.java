/*
 * Shows one day of blood-oxygen readings as a calendar list with a chart card above it. initView
 * builds the card and the chart and sends each date picked on the calendar to the presenter's
 * loadDayBO. initData starts a sync with the watch and then loads today. The presenter answers
 * through two callbacks: showBOData fills the list and the empty state, and showBOChart fills the
 * chart.
 */
package com.rd.tengfei.ui.history;

import android.view.View;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdpresenter.presenter.history.BOPresenter;
import com.rd.rdpresenter.view.history.BOView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.history.BoAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBoBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutHeartRateCardViewBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.linechartview.BOLineChartView;

import java.util.List;

/**
 * A day's blood oxygen (home card): the chart and the list of readings of the day picked on the calendar,
 * today at first; opening it asks the watch for its history.
 */
public class BOActivity extends BasePresenterActivity<BOPresenter, ActivityBoBinding> implements BOView {
    private final BoAdapter adapter = new BoAdapter();
    /**
     * Inflated here and handed to the calendar view as its card, so its no-data text and chart are
     * reached only through this field.
     */
    private LayoutHeartRateCardViewBinding card;
    private BOLineChartView chart;

    @Override
    public ActivityBoBinding createBinding() {
        return ActivityBoBinding.inflate(getLayoutInflater());
    }

    @Override
    public BOPresenter createPresenter() {
        return new BOPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.blood_oxygen, true);
        card = LayoutHeartRateCardViewBinding.inflate(getLayoutInflater());
        chart = new BOLineChartView(card.heartRateChart, this);
        binding.calendarRecyclerView.setCardView(card.getRoot());
        binding.calendarRecyclerView.setAdapter(adapter);
        binding.calendarRecyclerView.setOnDateSelectedListener(presenter::loadDayBO);
    }

    @Override
    public void initData() {
        presenter.syncBloodOxygen();
        presenter.loadDayBO(DateUtils.getToday());
    }

    @Override
    public void showBOData(List<BOBean> list) {
        adapter.setData(list);
        // An empty day hides the chart, which keeps its last data.
        card.noDataText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        card.heartRateChart.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBOChart(List<BOBean> list) {
        // The chart update is posted to the UI thread, while showBOData changes its views directly
        // on whichever thread calls it.
        runOnUiThread(() -> chart.setData(list));
    }
}
