/*
 * Builds bar-chart data for a metric over a week, a month or a year ending at a given date, using
 * stored part records for the cached device between the range start and that date. Each loader
 * passes the date to RxUtils.execute. Its doInBackground creates one labelled column per day or
 * per month and adds each part's value into the column whose label matches the part's formatted
 * date. When the range ends today or later, dayRemainder adds one extra part so that day's parts
 * sum to the stored day total. onComplete passes the finished MetParentBean to the view's
 * showMetStatistics.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.history.MetPartDayBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.MetPartBean;
import com.rd.rdlitepal.db.WatchMetDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.MetParentBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.view.history.MetStatisticsView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class MetStatisticsPresenter extends BasePresenter<MetStatisticsView, MetStatisticsPresenter> {

    public MetStatisticsPresenter(MetStatisticsView baseView) {
        super(baseView);
    }

    @Override
    public void onDestroy() {

    }

    // Day total minus the part values already stored for the same day.
    private float dayRemainder(List<MetPartBean> partList, MetBean sumBean) {
        // Dates are compared as formatted day strings, so any time of day on the same date counts.
        // For example, a day total of 50 with stored parts of 20 and 15 gives 15, and parts from
        // other days are skipped. The result is negative when that day's parts exceed the total.
        String day = DateUtils.formatDate(sumBean.getWatchDate());
        float value = 0f;
        for (MetPartBean partBean : partList) {
            if (day.equals(DateUtils.formatDate(partBean.getWatchDate()))) {
                value += partBean.getWatchMet();
            }
        }
        return sumBean.getWatchMet() - value;
    }

    /**
     * Builds daily columns from one month before valueDate up to valueDate and shows them. A null
     * or empty date returns without doing any work, and the date string reaches the callback as s.
     */
    public void loadMonthStatistics(String valueDate) {
        if (StringUtils.isEmptyOrNull(valueDate)) {
            return;
        }
        RxUtils.execute(new RxCallbackWithData<MetParentBean>() {
            @Override
            public MetParentBean doInBackground(String s) {
                // The range start is s shifted back one month with no day shift. dateDiff, the day
                // count between the two dates, sets how many columns are built.
                String startDate = DateUtils.shiftDateString(s, -1, 0);
                int dateDiff = DateUtils.getDaysBetween(s, startDate);
                ArrayList<MoreColumnarData> columnarDataList = new ArrayList<>();
                // i counts down, so columns run oldest first and the last one is s itself. With a
                // dateDiff of 30, that gives 30 columns from 29 days before s through s.
                for (int i = dateDiff - 1; i >= 0; i--) {
                    MoreColumnarData column = new MoreColumnarData();
                    column.setLabel(DateUtils.getShiftedMonthDot(s, 0, -i));
                    column.setHighlighted(true);
                    columnarDataList.add(column);
                }

                // Both queries use the cached device MAC. The first returns the range's parts plus
                // the summary values read at the end, and the second returns the single day record
                // for s.
                MetPartDayBean sumBean = WatchMetDB.getDayMetPartOfSlot(view.getBleSpUtils().getCacheDeviceMac(), startDate, s);
                MetBean sumBeanToday = WatchMetDB.getDayMetFirst(view.getBleSpUtils().getCacheDeviceMac(), s);
                // Only when s is today or later and a day record exists, a part holding the day
                // total minus that day's stored parts is appended to the query's own list. After
                // the column sums, that day then shows the full total: a total of 50 with 35
                // already stored appends 15.
                if ((DateUtils.parseDateMillis(s) >= DateUtils.parseDateMillis(DateUtils.getTodayDate())) && sumBeanToday != null) {
                    MetPartBean partBean = new MetPartBean();
                    partBean.setAddress(sumBeanToday.getAddress());
                    partBean.setWatchMet(dayRemainder(sumBean.getPartBeans(), sumBeanToday));
                    partBean.setWatchDate(sumBeanToday.getWatchDate());
                    sumBean.getPartBeans().add(partBean);
                }

                List<MetPartBean> beanList = sumBean.getPartBeans();

                // Each part is added to every column whose label equals its formatted date. A part
                // that matches no label adds nothing to any column, and columns without parts are
                // left unchanged.
                if (!columnarDataList.isEmpty()) {
                    for (MetPartBean metPart : beanList) {
                        String date = DateUtils.formatMonthDot(metPart.getWatchDate());
                        for (MoreColumnarData columnarData : columnarDataList) {
                            if (date.equals(columnarData.getLabel())) {
                                columnarData.setPercent(columnarData.getPercent() + metPart.getWatchMet());
                            }
                        }
                    }
                }
                MetParentBean parentBean = new MetParentBean();
                parentBean.setDataList(columnarDataList);
                // Unit and title carry the range start and end, with dashes turned into slashes.
                // Max and average come straight from the query's first value and sum value.
                parentBean.setUnit(startDate.replaceAll("-", "/"));
                parentBean.setTitle(s.replaceAll("-", "/"));
                parentBean.setMaxMet(sumBean.getFirstValue());
                parentBean.setAvgMet(sumBean.getSumValue());
                return parentBean;
            }

            @Override
            public void onComplete(MetParentBean bean) {
                // The result is shown only if a view is still attached.
                if (view != null) {
                    view.showMetStatistics(bean);
                }
            }
        }, valueDate);
    }

    /**
     * Builds twelve monthly columns ending with the month of valueDate and shows them. A null or
     * empty date returns without doing any work.
     */
    public void loadYearStatistics(String valueDate) {
        if (StringUtils.isEmptyOrNull(valueDate)) {
            return;
        }
        RxUtils.execute(new RxCallbackWithData<MetParentBean>() {
            @Override
            public MetParentBean doInBackground(String date) {
                // Parts are read from twelve months before the date up to the date. The labels run
                // from eleven months back to the date's own month.
                String dateText = DateUtils.shiftDateString(date, -12, 0);
                ArrayList<MoreColumnarData> columnarDataList = new ArrayList<>();
                for (int i = 11; i >= 0; i--) {
                    MoreColumnarData columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.formatShiftedYearMonthDot(date, -i, 0));
                    columnarData.setHighlighted(true);
                    columnarDataList.add(columnarData);
                }
                MetPartDayBean sumBean = WatchMetDB.getDayMetPartOfSlot(view.getBleSpUtils().getCacheDeviceMac(), dateText, date);
                MetBean sumBeanToday = WatchMetDB.getDayMetFirst(view.getBleSpUtils().getCacheDeviceMac(), date);
                // This is the same today-or-later remainder step as in the month loader, keyed on
                // the date passed in.
                if ((DateUtils.parseDateMillis(date) >= DateUtils.parseDateMillis(DateUtils.getTodayDate())) && sumBeanToday != null) {

                    MetPartBean partBean = new MetPartBean();
                    partBean.setAddress(sumBeanToday.getAddress());
                    partBean.setWatchMet(dayRemainder(sumBean.getPartBeans(), sumBeanToday));
                    partBean.setWatchDate(sumBeanToday.getWatchDate());
                    sumBean.getPartBeans().add(partBean);
                }

                List<MetPartBean> beanList = sumBean.getPartBeans();

                // Distinct months that have data, used for the average
                List<String> dateIndex = new ArrayList<>();
                if (!columnarDataList.isEmpty()) {
                    for (MetPartBean metPart : beanList) {
                        String beanDate = DateUtils.formatYearMonthDot(metPart.getWatchDate());
                        // Every part's year-month is collected, including months that match no
                        // column, so those months also count in the divisor used below.
                        if (!dateIndex.contains(beanDate)) {
                            dateIndex.add(beanDate);
                        }
                        for (MoreColumnarData columnarData : columnarDataList) {
                            if (beanDate.equals(columnarData.getLabel())) {
                                columnarData.setPercent(columnarData.getPercent() + metPart.getWatchMet());
                            }
                        }
                    }
                }
                MetParentBean parentBean = new MetParentBean();
                parentBean.setDataList(columnarDataList);
                // Unit and title read the first and twelfth column labels. Both exist because the
                // loop above always builds exactly twelve columns.
                parentBean.setUnit(columnarDataList.get(0).getLabel().replaceAll("-", "/"));
                parentBean.setTitle(columnarDataList.get(11).getLabel().replaceAll("-", "/"));
                parentBean.setMaxMet(sumBean.getFirstValue());
                // The average is the first value divided by the number of distinct months that
                // have data (at least one), rounded to one decimal. For example, 90 over 3 months gives 30.0.
                parentBean.setAvgMet(StringUtils.roundFloat(sumBean.getFirstValue() / Math.max(dateIndex.size(), 1), 1));
                return parentBean;
            }

            @Override
            public void onComplete(MetParentBean bean) {
                view.showMetStatistics(bean);
            }
        }, valueDate);
    }

    /**
     * Builds seven daily columns from six days before valueDate through valueDate and shows them.
     * A null or empty date returns early.
     */
    public void loadWeekStatistics(String valueDate) {
        if (StringUtils.isEmptyOrNull(valueDate)) {
            return;
        }
        RxUtils.execute(new RxCallbackWithData<MetParentBean>() {
            @Override
            public MetParentBean doInBackground(String s) {
                String startDate = DateUtils.shiftDateString(s, 0, -6);
                ArrayList<MoreColumnarData> columnarDataList = new ArrayList<>();
                for (int i = 6; i >= 0; i--) {
                    MoreColumnarData columnarData = new MoreColumnarData();
                    // Labels pass through view.formatText, and part dates are formatted the same
                    // way below. Matching therefore depends only on that formatter giving equal
                    // strings for equal days.
                    columnarData.setLabel(view.formatText(DateUtils.shiftDateString(s, 0, -i)));
                    columnarData.setHighlighted(true);
                    columnarDataList.add(columnarData);
                }
                MetPartDayBean sumBean = WatchMetDB.getDayMetPartOfSlot(view.getBleSpUtils().getCacheDeviceMac(), startDate, s);
                MetBean sumBeanToday = WatchMetDB.getDayMetFirst(view.getBleSpUtils().getCacheDeviceMac(), s);
                // As in the month loader, a range that ends today or later gets the remainder part
                // for s.
                if ((DateUtils.parseDateMillis(s) >= DateUtils.parseDateMillis(DateUtils.getTodayDate())) && sumBeanToday != null) {

                    MetPartBean partBean = new MetPartBean();
                    partBean.setAddress(sumBeanToday.getAddress());
                    partBean.setWatchMet(dayRemainder(sumBean.getPartBeans(), sumBeanToday));
                    partBean.setWatchDate(sumBeanToday.getWatchDate());
                    sumBean.getPartBeans().add(partBean);
                }

                List<MetPartBean> beanList = sumBean.getPartBeans();

                if (!columnarDataList.isEmpty()) {
                    for (MetPartBean metPart : beanList) {
                        String date = DateUtils.formatDate(metPart.getWatchDate());
                        for (MoreColumnarData columnarData : columnarDataList) {
                            if (view.formatText(date).equals(columnarData.getLabel())) {
                                columnarData.setPercent(columnarData.getPercent() + metPart.getWatchMet());
                            }
                        }
                    }
                }
                MetParentBean parentBean = new MetParentBean();
                parentBean.setDataList(columnarDataList);
                parentBean.setUnit(startDate.replaceAll("-", "/"));
                parentBean.setTitle(s.replaceAll("-", "/"));
                // Max and average are the query's first value and sum value, unchanged, as in the
                // month loader.
                parentBean.setMaxMet(sumBean.getFirstValue());
                parentBean.setAvgMet(sumBean.getSumValue());
                return parentBean;
            }

            @Override
            public void onComplete(MetParentBean bean) {
                view.showMetStatistics(bean);
            }
        }, valueDate);
    }
}
