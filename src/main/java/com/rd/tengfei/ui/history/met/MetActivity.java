/*
 * Runs a main presenter and two side presenters against this one activity, which implements all
 * three views. initView creates the side presenters and inflates the details and statistics page
 * layouts. It shows them as the two fixed pages of the pager, and each page's date selector
 * reloads its own presenter with the date in English format. initData sends the MET command to the
 * watch and loads today on both pages. onDestroy detaches the two side presenters before calling
 * the base onDestroy.
 */
package com.rd.tengfei.ui.history.met;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdpresenter.bean.MetParentBean;
import com.rd.rdpresenter.presenter.history.MetDetailsPresenter;
import com.rd.rdpresenter.presenter.history.MetPresenter;
import com.rd.rdpresenter.presenter.history.MetStatisticsPresenter;
import com.rd.rdpresenter.view.history.MetDetailsView;
import com.rd.rdpresenter.view.history.MetStatisticsView;
import com.rd.rdpresenter.view.history.MetView;
import com.rd.rdutils.DateUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityMetLayoutBinding;
import com.rd.tengfei.bdnotification.databinding.FragmentMetDetailsLayoutBinding;
import com.rd.tengfei.bdnotification.databinding.FragmentMetLayoutBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.DataListUtils;

import java.util.List;
import java.util.Locale;

/**
 * MET (home card), two pages: a day's MET (total and average per record) for the day picked, today at
 * first, and the week's statistics around the day picked; opening it asks the watch for its MET.
 */
public class MetActivity extends BasePresenterActivity<MetPresenter, ActivityMetLayoutBinding>
        implements MetView, MetDetailsView, MetStatisticsView {
    /**
     * Created in initView rather than by createPresenter, so this class detaches them itself in
     * onDestroy.
     */
    public MetDetailsPresenter detailsPresenter;
    public MetStatisticsPresenter statisticsPresenter;
    /**
     * Page views are inflated once and reused as the pager's item views.
     */
    public FragmentMetDetailsLayoutBinding details;
    public FragmentMetLayoutBinding statistics;

    @Override
    public ActivityMetLayoutBinding createBinding() {
        return ActivityMetLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public MetPresenter createPresenter() {
        return new MetPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.met, true);
        detailsPresenter = new MetDetailsPresenter(this);
        statisticsPresenter = new MetStatisticsPresenter(this);
        details = FragmentMetDetailsLayoutBinding.inflate(getLayoutInflater());
        statistics = FragmentMetLayoutBinding.inflate(getLayoutInflater());
        // Set before showMetStatistics can call setData on the chart.
        statistics.columnarChart.setIsFloatType(true);
        details.dateSelectView.setOnDateChangeListener(date -> detailsPresenter.loadDayMet(DateUtils.formatDateEnglish(date)));
        statistics.dateSelectView.setOnDateChangeListener(date -> statisticsPresenter.loadWeekStatistics(DateUtils.formatDateEnglish(date)));
        View[] pages = {details.getRoot(), statistics.getRoot()};
        binding.vpMet.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewPager2 requires pages that fill it; the roots were inflated without a
                // parent, so their size is set here.
                pages[viewType].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(pages[viewType]) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return pages.length;
            }
        });
    }

    @Override
    public void initData() {
        presenter.sendMetCommand();
        detailsPresenter.loadDayMet(DateUtils.getToday());
        statisticsPresenter.loadWeekStatistics(DateUtils.getToday());
    }

    @Override
    protected void onDestroy() {
        // Both side presenters are detached here, before the base teardown runs.
        detailsPresenter.detachView();
        statisticsPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showMetParts(List<MetPartBean> metPartBeanList) {
    }

    @Override
    public void showMetPartDay(MetPartDayBean metPartDayBean) {
        // The presenter puts the day's total in firstValue and the average per part in sumValue.
        boolean empty = metPartDayBean.getFirstValue() <= 0;
        // The day counts as empty when its total is zero or less; the numbers are still written,
        // so 0 shows as "0.0".
        details.notDataText.setVisibility(empty ? View.VISIBLE : View.GONE);
        details.metValueText.setText(value(metPartDayBean.getFirstValue()));
        details.totalValueText.setText(value(metPartDayBean.getFirstValue()));
        details.averageValueText.setText(value(metPartDayBean.getSumValue()));
    }

    @Override
    public void showMetStatistics(MetParentBean parentBean) {
        // Empty covers a null or empty list and a maximum of zero or less; the chart still
        // receives the list, even when it is null.
        boolean empty = parentBean.getDataList() == null || parentBean.getDataList().isEmpty() || parentBean.getMaxMet() <= 0;
        statistics.notDataText.setVisibility(empty ? View.VISIBLE : View.GONE);
        statistics.columnarChart.setData(parentBean.getDataList());
        statistics.averageValueText.setText(value(parentBean.getAvgMet()));
        // The total field shows the week's maximum MET.
        statistics.totalValueText.setText(value(parentBean.getMaxMet()));
    }

    @Override
    public String formatText(String str) {
        return DataListUtils.formatText(this, str);
    }

    private static String value(float met) {
        // The English locale keeps the decimal point; for example, 3.456 becomes "3.5".
        return String.format(Locale.ENGLISH, "%.1f", met);
    }
}
