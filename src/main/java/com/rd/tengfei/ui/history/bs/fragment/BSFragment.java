/*
 * Provides the shared base for week, month or year blood sugar statistics, shown as a bar chart
 * with minimum, highest and average labels. statisticsType selects which presenter load runs in
 * update, and the presenter answers through showBSStatistics. A subclass must set statisticsType
 * and date; BSStatisticsFragment does this in initView after calling this initView. Reloads come
 * from initData, from the date picker, and from a MySqlEvent with state 1008 or 1009.
 */
package com.rd.tengfei.ui.history.bs.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdpresenter.bean.BSParentBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.presenter.history.BSStatisticsPresenter;
import com.rd.rdpresenter.view.history.MoreBloodSugarStatisticsView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentBsLayoutBinding;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.utils.DataListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BloodSugarFragment
 *
 */
public abstract class BSFragment extends BasePresenterFragment<BSStatisticsPresenter, FragmentBsLayoutBinding> implements MoreBloodSugarStatisticsView {
    /**
     * Empty until a subclass sets it; initData passes it to update as is.
     */
    public String date = "";
    /**
     * 统计类型： 本周、本月、本年
     */
    public String statisticsType;
    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public FragmentBsLayoutBinding createBinding(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup container) {
        return FragmentBsLayoutBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public String formatText(String defaultText) {
        return DataListUtils.formatText(requireBaseActivity(), defaultText);
    }

    public View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    public BSStatisticsPresenter createPresenter() {
        return new BSStatisticsPresenter(this);
    }

    public void showColumnarData(List<MoreColumnarData> columnarDataList) {
        binding.columnarChar.setData(columnarDataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showBSStatistics(BSParentBean parentBean) {
        // Data is shown only when both the minimum and the highest value are above 0 and there is
        // at least one bar; a minimum of 0 shows the placeholders. Week and month show the title
        // and unit views, year hides them, and any other type leaves their visibility unchanged.
        if (parentBean.getMinValue() > 0 && parentBean.getMaxValue() > 0
                && parentBean.getColumnarData().size() > 0) {
            String mmol_l = getResources().getString(R.string.mmol_l);
            binding.columnarChar.setVisibility(View.VISIBLE);
            binding.tvNotData.setVisibility(View.GONE);
            if ("bs_statistics_type_week".equals(statisticsType)
                    || "bs_statistics_type_month".equals(statisticsType)) {
                binding.tvStartTime.setVisibility(View.VISIBLE);
                binding.tvEndTime.setVisibility(View.VISIBLE);
            } else if ("bs_statistics_type_year".equals(statisticsType)) {
                binding.tvStartTime.setVisibility(View.GONE);
                binding.tvEndTime.setVisibility(View.GONE);
            }
            showColumnarData(parentBean.getColumnarData());
            // The presenter's title goes into tvStartTime and its unit into tvEndTime.
            binding.tvStartTime.setText(parentBean.getTitle());
            binding.tvEndTime.setText(parentBean.getUnit());
            binding.tvBsMinimum.setText(parentBean.getMinValue() + mmol_l);
            binding.tvBsHighest.setText(parentBean.getMaxValue() + mmol_l);
            binding.tvBsAverage.setText(parentBean.getAvgValue() + mmol_l);
        } else {
            binding.columnarChar.setVisibility(View.GONE);
            binding.tvNotData.setVisibility(View.VISIBLE);
            binding.tvStartTime.setVisibility(View.GONE);
            binding.tvEndTime.setVisibility(View.GONE);
            binding.tvBsMinimum.setText("--");
            binding.tvBsHighest.setText("--");
            binding.tvBsAverage.setText("--");
        }
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.Companion.getInstance().getChangesDeviceEvent();
    }

    /**
     * A null or unknown statisticsType matches no branch, so nothing is loaded and the view keeps
     * its last state.
     */
    private void update(String date) {
        if ("bs_statistics_type_week".equals(statisticsType)) {
            presenter.loadWeekStatistics(date);
        } else if ("bs_statistics_type_month".equals(statisticsType)) {
            presenter.loadMonthStatistics(date);
        } else if ("bs_statistics_type_year".equals(statisticsType)) {
            presenter.loadYearStatistics(date);
        }
    }

    @Override
    public void initData() {
        update(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        registerEventHandlers(handler -> {
            handler.registerEventHandler(MySqlEvent.class, mySqlEvent -> {
                // Only states 1008 and 1009 trigger a reload, and it always loads today's date
                // rather than the date last picked.
                if (mySqlEvent.getState() == 1009 ||
                        mySqlEvent.getState() == 1008) {
                    update(DateUtils.getTodayDate());
                }
            });
        });
        // Bars show float values, and the axis settings below are fixed regardless of the data
        // loaded.
        binding.columnarChar.setIsFloatType(true);
        binding.columnarChar.setLinePaintWidth(1);
        binding.columnarChar.setYScale(5);
        binding.columnarChar.setXPaintColor(ContextCompat.getColor(requireBaseActivity(), R.color.color_FFEBEBEB));
        binding.columnarChar.setXTextPaintColor(ContextCompat.getColor(requireBaseActivity().getBaseContext(), R.color.color_FF737373));
        binding.columnarChar.setYTextPaintColor(ContextCompat.getColor(requireBaseActivity(), R.color.color_FF7B7B7B));
        binding.columnarChar.setLinePaintColor(ContextCompat.getColor(requireBaseActivity(), R.color.color_FFEBEBEB));
        binding.columnarChar.setBarPaintColor(ContextCompat.getColor(requireBaseActivity(), R.color.color_FFF47258));
        // The scale list is five fixed marks from 2 to 10 in steps of 2.
        List<Integer>scaleList=new ArrayList<>();
        scaleList.add(2);
        scaleList.add(4);
        scaleList.add(6);
        scaleList.add(8);
        scaleList.add(10);
        binding.columnarChar.setScaleList(scaleList);
        binding.columnarChar.setVisibility(View.VISIBLE);
        //选择日期
        binding.dateSelectView.setOnDateChangeListener(date -> update(DateUtils.formatDateEnglish(date)));
    }


}
