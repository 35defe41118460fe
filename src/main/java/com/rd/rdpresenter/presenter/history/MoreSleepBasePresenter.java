/*
 * Builds sleep history charts by reading per-day sleep records for the view's cached device MAC
 * from WatchSleepDB and passing column lists plus deep and light totals to showSleepColumns. Each
 * load method hands dateTime to RxUtils.execute, which passes it as str to doInBackground; the
 * result bean then reaches onComplete. loadMonthSleep and loadRecentWeekSleep make one column per
 * day. loadYearSleep and loadWeekSleep make one column per month through fillSleepData, which adds
 * into a single SleepParentBean shared by all columns of one load.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.db.WatchSleepDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.bean.SleepParentBean;
import com.rd.rdpresenter.view.history.MoreSleepBaseView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreSleepBasePresenter extends BasePresenter<MoreSleepBaseView, MoreSleepBasePresenter> {
    public MoreSleepBasePresenter(MoreSleepBaseView moreSleepBaseView) {
        super(moreSleepBaseView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 月分钟就按天处理, dateTime是月的时间
     */
    public void loadMonthSleep(String dateTime) {
        // An empty or null dateTime returns at once, so the view is never called back for that
        // request.
        if (StringUtils.isEmptyOrNull(dateTime))
            return;

        RxUtils.execute(new RxCallbackWithData<SleepParentBean>() {

            @Override
            public SleepParentBean doInBackground(String str) {
                //本月所计算的时间类型是Ymd 同当前时间减一个月的时间差
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                float deepSleepSum = 0;
                float lightSleepSum = 0;
                // days is the day count between dateTime and one month earlier, and the loop makes
                // that many daily columns: with days 30, i runs 29 down to 0, so the list is
                // oldest first and ends at dateTime itself.
                int days = DateUtils.getDaysBetween(str, DateUtils.shiftDateString(str, -1, 0));
                for (int i = days - 1; i >= 0; i--) {
                    String day = DateUtils.shiftDateString(str, 0, -i);
                    MoreColumnarData columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.getShiftedMonthDot(str, 0, -i));
                    // One lookup per day; the column count is that day's deep plus light sleep,
                    // and both parts also feed the range totals.
                    SleepDayBean sleepDayBean = WatchSleepDB.getSleepOfDay(view.getBleSpUtils().getCacheDeviceMac(), day);
                    columnarData.setCount((sleepDayBean.getDeepSleep() + sleepDayBean.getLightSleep()));
                    moreColumnarDataList.add(columnarData);
                    deepSleepSum += sleepDayBean.getDeepSleep();
                    lightSleepSum += sleepDayBean.getLightSleep();
                }
                SleepParentBean sleepParentBean = new SleepParentBean();
                sleepParentBean.setSleepList(moreColumnarDataList);
                sleepParentBean.setDeepSleep(deepSleepSum);
                sleepParentBean.setLightSleep(lightSleepSum);
                // totalMinutes is given the day count of the range, and the view receives it as
                // the fourth showSleepColumns argument.
                sleepParentBean.setTotalMinutes(days);
                return sleepParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {
                if (view != null) {
                    view.showSleepColumns(data.getSleepList(), data.getDeepSleep(), data.getLightSleep(), data.getTotalMinutes());
                }
            }
        }, dateTime);
    }

    public void loadYearSleep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<SleepParentBean>() {

            @Override
            public SleepParentBean doInBackground(String str) {
                //年所计算的时间类型是Ym
                int days = DateUtils.getDaysBetween(str, DateUtils.shiftDateString(str, -12, 0));
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                SleepParentBean sleepParentBean = new SleepParentBean();
                // i from 11 down to 0 gives twelve monthly columns, oldest first, the last ending
                // at dateTime; a column whose fillSleepData returns early is still added, keeping
                // its default count.
                for (int i = 11; i >= 0; i--) {
                    MoreColumnarData columnarData = new MoreColumnarData();
                    fillSleepData(columnarData, i, sleepParentBean, str);
                    moreColumnarDataList.add(columnarData);
                }
                sleepParentBean.setSleepList(moreColumnarDataList);
                sleepParentBean.setTotalMinutes(days);
                return sleepParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {
                view.showSleepColumns(data.getSleepList(), data.getDeepSleep(), data.getLightSleep(), data.getTotalMinutes());
            }
        }, dateTime);
    }

    public void loadWeekSleep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<SleepParentBean>() {

            @Override
            public SleepParentBean doInBackground(String str) {
                //半年的计算是按月处理的
                int days = DateUtils.getDaysBetween(str, DateUtils.shiftDateString(str, -6, 0));
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>();
                SleepParentBean sleepParentBean = new SleepParentBean();
                for (int i = 5; i >= 0; i--) {
                    MoreColumnarData columnarData = new MoreColumnarData();
                    fillSleepData(columnarData, i, sleepParentBean, str);
                    moreColumnarDataList.add(columnarData);
                }
                sleepParentBean.setSleepList(moreColumnarDataList);
                sleepParentBean.setTotalMinutes(days);
                return sleepParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {

                view.showSleepColumns(data.getSleepList(), data.getDeepSleep(), data.getLightSleep(), data.getTotalMinutes());
            }
        }, dateTime);
    }

    /**
     * 近一周, 按天处理, 类型为ymd
     */
    public void loadRecentWeekSleep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<SleepParentBean>() {
            @Override
            public SleepParentBean doInBackground(String str) {
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>();
                // Seven days, offsets -6 through 0, oldest first, each labelled through
                // view.formatText.
                int j = 6;
                // These sums are int, while loadMonthSleep uses float; both feed the same setters.
                int deepSleepSum = 0;
                int lightSleepSum = 0;
                for (int i = j; i >= 0; i--) {
                    String day = DateUtils.shiftDateString(str, 0, -i);
                    MoreColumnarData columnarData = new MoreColumnarData();
                    columnarData.setLabel(view.formatText(day));
                    SleepDayBean sleepDayBean = WatchSleepDB.getSleepOfDay(view.getBleSpUtils().getCacheDeviceMac(), day);
                    columnarData.setCount((sleepDayBean.getDeepSleep() + sleepDayBean.getLightSleep()));
                    moreColumnarDataList.add(columnarData);
                    deepSleepSum += sleepDayBean.getDeepSleep();
                    lightSleepSum += sleepDayBean.getLightSleep();
                }
                SleepParentBean sleepParentBean = new SleepParentBean();
                sleepParentBean.setSleepList(moreColumnarDataList);
                sleepParentBean.setDeepSleep(deepSleepSum);
                sleepParentBean.setLightSleep(lightSleepSum);
                // totalMinutes is the fixed day count of this seven-day range.
                sleepParentBean.setTotalMinutes(7);
                return sleepParentBean;
            }

            @Override
            public void onComplete(SleepParentBean data) {
                view.showSleepColumns(data.getSleepList(), data.getDeepSleep(), data.getLightSleep(), data.getTotalMinutes());
            }
        }, dateTime);
    }

    /**
     * 填充一个月
     */
    public final SleepParentBean fillSleepData(MoreColumnarData columnarData, int i, SleepParentBean sleepParentBean, String dateTime) {

        // Shifts dateTime back i months.
        String monthTime = DateUtils.shiftDateString(dateTime, -i, 0);

        // The shifted date must contain "-" and split into at least two parts; otherwise the bean
        // comes back untouched and the caller's column keeps its default count.
        String[] splitData = null;
        if (monthTime.contains("-")) {
            splitData = monthTime.split("-");
            if (splitData.length < 2) {
                return sleepParentBean;
            }
        } else {
            return sleepParentBean;
        }
        // Unparsable parts become 0. If the day count to the next older column's date is not
        // positive, the check below leaves the column empty.
        int year = StringUtils.parseIntOrZero(splitData[0]);
        int month = StringUtils.parseIntOrZero(splitData[1]);
        // daysInMonth is the span between this column's shifted date and the date one month
        // further back, which is exactly the run of days this column covers.
        int daysInMonth = DateUtils.getDaysBetween(monthTime, DateUtils.shiftDateString(dateTime, -i - 1, 0));
        if (daysInMonth <= 0) {
            return sleepParentBean;
        }
        // Walks the days that end at the shifted date, oldest first, back to just after the next
        // older column's shifted date, so adjacent columns neither overlap nor leave gaps.
        for (int j = daysInMonth - 1; j >= 0; j--) {
            String day = DateUtils.shiftDateString(dateTime, -i, -j);
            SleepDayBean sleepDayBean = WatchSleepDB.getSleepOfDay(view.getBleSpUtils().getCacheDeviceMac(), day);
            // The label is overwritten on every day; the last pass, j 0, leaves the year-month of
            // the column's own shifted date.
            columnarData.setLabel(DateUtils.formatYearMonthDot(DateUtils.parseDateMillis(day)));
            int sum = sleepDayBean.getDeepSleep() + sleepDayBean.getLightSleep();
            columnarData.setCount(columnarData.getCount() + sum); //count 累计该月的睡眠总数
            // Deep and light are added to the caller's bean, never reset, so after a year or
            // six-month load it holds totals over every column filled.
            sleepParentBean.setDeepSleep(sleepParentBean.getDeepSleep() + sleepDayBean.getDeepSleep());
            sleepParentBean.setLightSleep(sleepParentBean.getLightSleep() + sleepDayBean.getLightSleep());
        }
        // Returns the same bean it was given, which is why both callers ignore the return value.
        return sleepParentBean;
    }
}
