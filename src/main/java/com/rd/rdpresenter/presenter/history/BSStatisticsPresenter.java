/*
 * Builds blood-sugar chart summaries for a month, a twelve-month span or a seven-day span ending
 * at a given date. Each load method runs a callback through RxUtils.runWithData that reads the
 * cached device MAC from the view and queries WatchBsDB for readings between a start date and the
 * given date. It then groups the readings into labelled bars with per-bar averages and fills a
 * BSParentBean with the overall min, max and average from the private helpers. On completion the
 * bean goes to view.showBSStatistics. The three methods differ only in span, bar count and label
 * format.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.db.WatchBsDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.BSParentBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.view.history.MoreBloodSugarStatisticsView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖统计
 */
public class BSStatisticsPresenter extends BasePresenter<MoreBloodSugarStatisticsView, BSStatisticsPresenter> {
    public BSStatisticsPresenter(MoreBloodSugarStatisticsView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 月平均血糖统计
     */
    public void loadMonthStatistics(final String unitDate) {
        // An empty or null date returns at once, with no query and no view callback.
        if (StringUtils.isEmptyOrNull(unitDate)) return;
        RxUtils.runWithData(new RxCallbackWithData<BSParentBean>() {

            @Override
            public BSParentBean doInBackground(String unitDate) {
                // The range starts one month before unitDate, and this single range query feeds
                // both the bars and the overall statistics.
                String headDate = DateUtils.shiftDateString(unitDate, -1, 0);
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<BSBean> bsList = WatchBsDB.getDayBSPartOfSlot(address, headDate, unitDate);
                int intervalDays = DateUtils.getDaysBetween(unitDate, headDate);//相差天数
                List<MoreColumnarData> columnarData = new ArrayList<>();//图表数据
                // The inclusive upper bound gives intervalDays + 1 bars, so two dates 30 days
                // apart yield 31 bars covering both ends.
                for (int i = 0; i <= intervalDays; i++) {
                    String stepDate = DateUtils.getShiftedMonthDot(headDate, 0, i);
                    MoreColumnarData data = new MoreColumnarData();
                    data.setLabel(stepDate);
                    float sumBs = 0;
                    int countBs = 0;
                    // Every reading is scanned for every bar. A reading counts toward a bar only
                    // when its date, formatted the same way as the label, equals the label string
                    // exactly.
                    for (BSBean bs : bsList) {
                        if (stepDate.equals(DateUtils.formatMonthDot(bs.getWatchDate()))) {
                            sumBs += bs.getWatchBs();
                            countBs++;
                        }
                    }
                    // Bars with no readings keep MoreColumnarData's default percent. Otherwise the
                    // bar value is the mean rounded to one decimal, so readings 5.0, 6.0 and 7.3
                    // give 18.3 / 3 = 6.1.
                    if (countBs > 0) {//总共几个血糖，百分比就是总数除以个数
                        float percent = sumBs / countBs;
                        data.setPercent(StringUtils.roundFloat(percent, 1));
                    }
                    columnarData.add(data);
                }
                BSParentBean parentBean = new BSParentBean();
                // The title is the start date and the unit is the end date, both with dashes
                // replaced by slashes.
                parentBean.setTitle(headDate.replaceAll("-", "/"));
                parentBean.setUnit(unitDate.replaceAll("-", "/"));
                parentBean.setColumnarData(columnarData);
                // Min, max and average cover every reading the range query returned, not only
                // those matched to a bar.
                parentBean.setMinValue(minWatchBs(bsList));
                parentBean.setMaxValue(maxWatchBs(bsList));
                parentBean.setAvgValue(StringUtils.roundFloat(averageWatchBs(bsList), 1));
                return parentBean;
            }

            @Override
            public void onComplete(BSParentBean bean) {
                if (view != null) view.showBSStatistics(bean);
            }
        }, unitDate);
    }

    /**
     * 年/12月平均血糖统计
     */
    public void loadYearStatistics(final String unitDate) {
        if (StringUtils.isEmptyOrNull(unitDate)) {
            return;
        }
        RxUtils.runWithData(new RxCallbackWithData<BSParentBean>() {

            @Override
            public BSParentBean doInBackground(String unitDate) {
                // The range starts eleven months back, so the loop over i = 0..11 gives twelve
                // month bars ending at unitDate's month.
                String headDate = DateUtils.shiftDateString(unitDate, -11, 0);
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<BSBean> bsList = WatchBsDB.getDayBSPartOfSlot(address, headDate, unitDate);
                List<MoreColumnarData> columnarData = new ArrayList<>();//图表数据
                for (int i = 0; i <= 11; i++) {
                    // Labels and readings are compared as year-month strings, so all readings in
                    // the same month fall into one bar.
                    String stepDate = DateUtils.formatShiftedYearMonthDot(headDate, i, 0);
                    MoreColumnarData data = new MoreColumnarData();
                    data.setLabel(stepDate);
                    float sumBs = 0;
                    int countBs = 0;
                    for (BSBean blood : bsList) {
                        if (stepDate.equals(DateUtils.formatYearMonthDot(blood.getWatchDate()))) {
                            sumBs += blood.getWatchBs();
                            countBs++;
                        }
                    }
                    if (countBs > 0) {//总共几个血糖，百分比就是总数除以个数
                        float percent = sumBs / countBs;
                        data.setPercent(StringUtils.roundFloat(percent, 1));
                    }
                    columnarData.add(data);
                }
                BSParentBean parentBean = new BSParentBean();
                parentBean.setColumnarData(columnarData);
                // Here the title is the last month of the span and the unit is the first month,
                // the reverse of the order the month and week views use.
                parentBean.setTitle(DateUtils.formatShiftedYearMonthDot(headDate, 11, 0));
                parentBean.setUnit(DateUtils.formatShiftedYearMonthDot(headDate, 0, 0));
                parentBean.setMinValue(minWatchBs(bsList));
                parentBean.setMaxValue(maxWatchBs(bsList));
                parentBean.setAvgValue(StringUtils.roundFloat(averageWatchBs(bsList), 1));
                return parentBean;
            }

            @Override
            public void onComplete(BSParentBean bean) {
                view.showBSStatistics(bean);
            }
        }, unitDate);
    }

    /**
     * 周/7天平均血糖统计
     */
    public void loadWeekStatistics(final String unitDate) {
        if (StringUtils.isEmptyOrNull(unitDate)) {
            return;
        }
        RxUtils.runWithData(new RxCallbackWithData<BSParentBean>() {
            @Override
            public BSParentBean doInBackground(String unitDate) {
                // The range starts six days back, so the seven bars (i = 0..6) run from headDate
                // to unitDate inclusive.
                String headDate = DateUtils.shiftDateString(unitDate, 0, -6);
                String address = view.getBleSpUtils().getCacheDeviceMac();
                List<BSBean> bsList = WatchBsDB.getDayBSPartOfSlot(address, headDate, unitDate);
                List<MoreColumnarData> columnarData = new ArrayList<>();//图表数据
                for (int i = 0; i < 7; i++) {
                    // Labels pass through view.formatText, and each reading's date passes through
                    // the same call before comparison, so both sides of the match depend on that
                    // view method.
                    String stepDate = view.formatText(DateUtils.shiftDateString(headDate, 0, i));
                    MoreColumnarData data = new MoreColumnarData();
                    data.setLabel(stepDate);
                    // Every weekly bar is marked highlighted. Month and year bars leave the flag
                    // at its default.
                    data.setHighlighted(true);
                    float sumBs = 0;
                    int countBs = 0;
                    for (BSBean blood : bsList) {
                        if (stepDate.equals(view.formatText(DateUtils.formatDate(blood.getWatchDate())))) {
                            sumBs += blood.getWatchBs();
                            countBs++;
                        }
                    }
                    if (countBs > 0) {//总共几个血糖，百分比就是总数除以个数
                        float percent = sumBs / countBs;
                        data.setPercent(StringUtils.roundFloat(percent, 1));
                    }
                    columnarData.add(data);
                }
                BSParentBean parentBean = new BSParentBean();
                parentBean.setColumnarData(columnarData);
                parentBean.setTitle(headDate.replaceAll("-", "/"));
                parentBean.setUnit(unitDate.replaceAll("-", "/"));
                parentBean.setMinValue(minWatchBs(bsList));
                parentBean.setMaxValue(maxWatchBs(bsList));
                parentBean.setAvgValue(StringUtils.roundFloat(averageWatchBs(bsList), 1));
                return parentBean;
            }

            @Override
            public void onComplete(BSParentBean bean) {
                view.showBSStatistics(bean);
            }
        }, unitDate);
    }

    /**
     * 平均
     */
    private float averageWatchBs(List<BSBean> bsBeans) {
        // An empty list returns 0 before the division, so a range with no readings gives an
        // average of 0.
        int size = bsBeans.size();
        if (size == 0) return 0;
        float sum = 0;
        for (BSBean bs : bsBeans) {
            sum += bs.getWatchBs();
        }
        return sum / bsBeans.size();
    }

    /**
     * 最高
     */
    private float maxWatchBs(List<BSBean> bsBeans) {
        // Because max starts at 0, an empty list, or one with no positive readings, yields 0.
        float max = 0;
        for (BSBean bs : bsBeans) {
            if (bs.getWatchBs() > max) {
                max = bs.getWatchBs();
            }
        }
        return max;
    }

    /**
     * 最低
     */
    private float minWatchBs(List<BSBean> bsBeans) {
        // A value of 0 means "not yet set." The first reading seeds min, and any reading seen
        // while min is still 0 replaces it. An empty list yields 0.
        float min = 0;
        for (BSBean bs : bsBeans) {
            if (min == 0) min = bs.getWatchBs();
            else if (bs.getWatchBs() < min) {
                min = bs.getWatchBs();
            }
        }
        return min;
    }
}
