package com.rd.tengfei.ui.history;

import android.view.View;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdpresenter.presenter.history.TempPresenter;
import com.rd.rdpresenter.view.history.TempView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.history.TempAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityTempBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutTempCardViewBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.linechartview.TempLineChartView;

import java.util.List;

/**
 * A day's body temperature (home card), in the unit of the app's setting: the chart and the list
 * of readings of the day picked on the calendar, today at first; opening it asks the watch for its
 * history.
 */
public class TempActivity extends BasePresenterActivity<TempPresenter, ActivityTempBinding> implements TempView {
    private final TempAdapter adapter = new TempAdapter();
    private LayoutTempCardViewBinding card;
    private TempLineChartView chart;

    @Override
    public ActivityTempBinding createBinding() {
        return ActivityTempBinding.inflate(getLayoutInflater());
    }

    @Override
    public TempPresenter createPresenter() {
        return new TempPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.body_temperature, true);
        card = LayoutTempCardViewBinding.inflate(getLayoutInflater());
        chart = new TempLineChartView(card.lineChartView, this);
        binding.calendarRecyclerView.setCardView(card.getRoot());
        binding.calendarRecyclerView.setAdapter(adapter);
        binding.calendarRecyclerView.setOnDateSelectedListener(this::loadDay);
    }

    @Override
    public void initData() {
        presenter.syncTempData();
        loadDay(DateUtils.getToday());
    }

    private void loadDay(String ymd) {
        presenter.loadDayTemp(ymd, getBleSpUtils().getUnitTemp());
    }

    @Override
    public void showTempData(List<TempBean> tempBeanList, UnitEnum unitEnum) {
        runOnUiThread(() -> adapter.setData(tempBeanList, unitEnum));
    }

    @Override
    public void showTempChart(List<TempBean> tempBeanList, UnitEnum unitEnum) {
        // An empty day hides the chart, which keeps its last data.
        card.tvNotData.setVisibility(tempBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        card.lineChartView.setVisibility(tempBeanList.isEmpty() ? View.GONE : View.VISIBLE);
        chart.setData(tempBeanList, unitEnum);
    }
}
