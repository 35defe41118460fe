/*
 * Shows one day's steps: initView inflates a separate step card and hands it, the adapter and the
 * date listener to the calendar list. initData asks the presenter to sync the watch and then load
 * today. The presenter replies through showStepPartDay, which writes the total into the card and
 * replaces the adapter's hourly rows.
 */
package com.rd.tengfei.ui.history.step;

import android.view.View;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdpresenter.presenter.history.StepPartPresenter;
import com.rd.rdpresenter.view.history.StepPartView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.adapter.history.StepPartAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityStepPartBinding;
import com.rd.tengfei.bdnotification.databinding.LayoutStepCardViewBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * A day's steps hour by hour (home step card): the day's total and its hourly records for the day
 * picked on the calendar, today at first; opening it asks the watch for its data.
 */
public class StepPartActivity extends BasePresenterActivity<StepPartPresenter, ActivityStepPartBinding> implements StepPartView {
    /**
     * Lives as long as the activity; each shown day replaces its rows rather than adding to them.
     */
    private final StepPartAdapter adapter = new StepPartAdapter();
    /**
     * Null until initView runs, so showStepPartDay must not be reached before it.
     */
    private LayoutStepCardViewBinding card;

    @Override
    public ActivityStepPartBinding createBinding() {
        return ActivityStepPartBinding.inflate(getLayoutInflater());
    }

    @Override
    public StepPartPresenter createPresenter() {
        return new StepPartPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.steps, true);
        // Inflated apart from the activity's layout and given to the calendar list, so its views
        // are reached only through this binding.
        card = LayoutStepCardViewBinding.inflate(getLayoutInflater());
        binding.calendarRecyclerView.setCardView(card.getRoot());
        binding.calendarRecyclerView.setAdapter(adapter);
        binding.calendarRecyclerView.setOnDateSelectedListener(presenter::loadDaySteps);
    }

    @Override
    public void initData() {
        presenter.syncWatchData();
        presenter.loadDaySteps(DateUtils.getToday());
    }

    @Override
    public void showStepPartDay(StepPartDayBean stepPartDayBean) {
        // The bean is used without a null check; a zero total still prints "0" while the no-data
        // label shows.
        card.tvStep.setText(String.valueOf(stepPartDayBean.getStepSum()));
        card.tvNotData.setVisibility(stepPartDayBean.getStepSum() > 0 ? View.GONE : View.VISIBLE);
        adapter.setData(stepPartDayBean.getPartBeans());
    }
}
