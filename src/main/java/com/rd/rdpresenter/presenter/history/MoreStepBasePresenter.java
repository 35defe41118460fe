/*
 * Builds step history charts from WatchStepDB for the view's cached device MAC and passes column
 * lists and totals to showStepColumns. Each load first creates empty, labelled columns for its
 * range, then runs a single part query over the whole range. loadFirstDayStep may merge today's
 * first record into that result. Each part record is then added to the column whose label equals
 * its watch date formatted the same way, through one of the findSlot methods. Records whose
 * formatted date matches no label are dropped, and onComplete calls the view only when both view
 * and data are non-null.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.bean.StepPartParentBean;
import com.rd.rdpresenter.view.history.MoreStepBaseView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreStepBasePresenter extends BasePresenter<MoreStepBaseView, MoreStepBasePresenter> {
    public MoreStepBasePresenter(MoreStepBaseView moreStepBaseView) {
        super(moreStepBaseView);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 月步数
     */
    public void loadMonthStep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<StepPartParentBean>() {

            @Override
            public StepPartParentBean doInBackground(String str) {
                // startDate, one month before dateTime, and dateTime bound both the column labels
                // and the database query.
                String startDate = DateUtils.shiftDateString(str, -1, 0);
                int days = DateUtils.getDaysBetween(str, startDate);
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData columnarData = null;
                // i runs from days down to 0, so this makes days + 1 daily columns, oldest first
                // and ending at dateTime.
                for (int i = days; i >= 0; i--) {
                    columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.getShiftedMonthDot(str, 0, -i));
                    moreColumnarDataList.add(columnarData);
                }

                String deviceId = view.getBleSpUtils().getCacheDeviceMac();
                // A single query covers the whole range from startDate to str. The columns are filled
                // from its part records below.
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(deviceId, startDate, str);
                // Runs before getPartBeans and the sums are read below, so any record merged for
                // today is seen.
                loadFirstDayStep(deviceId, str, stepPartDayBean);
                ArrayList<StepPartBean> stepPartBeans = stepPartDayBean.getPartBeans();
                for (StepPartBean stepPartBean : stepPartBeans) {
                    // The match formats the watch date with formatMonthDot, so it only hits while
                    // that text equals the getShiftedMonthDot labels above; several records on one
                    // day all add into that column.
                    columnarData = findSlotByDateKey(moreColumnarDataList, stepPartBean.getWatchDate());
                    if (columnarData != null) {
                        columnarData.setCount(columnarData.getCount() + stepPartBean.getWatchStep());
                    }
                }
                StepPartParentBean stepPartParentBean = new StepPartParentBean();
                stepPartParentBean.setStepList(moreColumnarDataList);
                // As the code stands, avgStep gets the step sum of the range, maxStep the day
                // count and calorie the distance sum.
                stepPartParentBean.setAvgStep(stepPartDayBean.getStepSum());
                stepPartParentBean.setMaxStep(days);
                stepPartParentBean.setCalorie(stepPartDayBean.getDistanceSum());
                return stepPartParentBean;
            }

            @Override
            public void onComplete(StepPartParentBean data) {
                if ((view != null) && (data != null)) {
                    view.showStepColumns(data.getStepList(), data.getAvgStep(), data.getMaxStep(), data.getCalorie());
                }
            }
        }, dateTime);
    }

    /**
     * 年步数
     */
    public void loadYearStep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<StepPartParentBean>() {

            @Override
            public StepPartParentBean doInBackground(String str) {
                // startDate is twelve months before dateTime; days spans that range and ends up in
                // maxStep.
                String startDate = DateUtils.shiftDateString(str, -12, 0);
                int days = DateUtils.getDaysBetween(str, startDate);
                MoreColumnarData columnarData = null;
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                // Twelve monthly columns labelled year-month, oldest first, the last holding
                // dateTime's month.
                for (int i = 11; i >= 0; i--) {
                    columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.formatShiftedYearMonthDot(str, -i, 0));
                    moreColumnarDataList.add(columnarData);
                }

                String deviceId = view.getBleSpUtils().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(deviceId, startDate, str);
                loadFirstDayStep(deviceId, str, stepPartDayBean);
                ArrayList<StepPartBean> stepPartBeans = stepPartDayBean.getPartBeans();
                for (StepPartBean stepPartBean : stepPartBeans) {
                    // formatDayKey turns the watch date into the same year-month text as the
                    // labels, so every record of a month adds into one column.
                    columnarData = findSlotByDayKey(moreColumnarDataList, stepPartBean.getWatchDate());
                    if (columnarData != null) {
                        columnarData.setCount(columnarData.getCount() + stepPartBean.getWatchStep());
                    }
                }
                StepPartParentBean stepPartParentBean = new StepPartParentBean();
                stepPartParentBean.setStepList(moreColumnarDataList);
                stepPartParentBean.setAvgStep(stepPartDayBean.getStepSum());
                stepPartParentBean.setMaxStep(days);
                stepPartParentBean.setCalorie(stepPartDayBean.getDistanceSum());
                return stepPartParentBean;
            }

            @Override
            public void onComplete(StepPartParentBean data) {

                if ((view != null) && (data != null)) {
                    view.showStepColumns(data.getStepList(), data.getAvgStep(), data.getMaxStep(), data.getCalorie());
                }
            }
        }, dateTime);
    }

    /**
     * 半年步数 半年的类型和年的类型为同一个
     */
    public void loadHalfYearStep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<StepPartParentBean>() {

            @Override
            public StepPartParentBean doInBackground(String str) {
                // Same as loadYearStep but six months back, with six monthly columns from i 5 down
                // to 0.
                String startDate = DateUtils.shiftDateString(str, -6, 0);
                int days = DateUtils.getDaysBetween(str, startDate);
                MoreColumnarData columnarData = null;
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                for (int i = 5; i >= 0; i--) {
                    columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.formatShiftedYearMonthDot(str, -i, 0));
                    moreColumnarDataList.add(columnarData);
                }

                String deviceId = view.getBleSpUtils().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(deviceId, startDate, str);
                loadFirstDayStep(deviceId, str, stepPartDayBean);
                ArrayList<StepPartBean> stepPartBeans = stepPartDayBean.getPartBeans();
                for (StepPartBean stepPartBean : stepPartBeans) {
                    columnarData = findSlotByDayKey(moreColumnarDataList, stepPartBean.getWatchDate());
                    if (columnarData != null) {
                        columnarData.setCount(columnarData.getCount() + stepPartBean.getWatchStep());
                    }
                }
                StepPartParentBean stepPartParentBean = new StepPartParentBean();
                stepPartParentBean.setStepList(moreColumnarDataList);
                stepPartParentBean.setAvgStep(stepPartDayBean.getStepSum());
                stepPartParentBean.setMaxStep(days);
                stepPartParentBean.setCalorie(stepPartDayBean.getDistanceSum());
                return stepPartParentBean;
            }

            @Override
            public void onComplete(StepPartParentBean data) {
                if ((view != null) && (data != null)) {
                    view.showStepColumns(data.getStepList(), data.getAvgStep(), data.getMaxStep(), data.getCalorie());
                }
            }
        }, dateTime);
    }


    /**
     * 周步数
     */
    public void loadWeekStep(String dateTime) {
        if (StringUtils.isEmptyOrNull(dateTime))
            return;
        RxUtils.execute(new RxCallbackWithData<StepPartParentBean>() {

            @Override
            public StepPartParentBean doInBackground(String str) {
                // dateString starts as six days before dateTime, the lower bound of the query; the
                // loop below reuses the variable for each record's date.
                String dateString = DateUtils.shiftDateString(str, 0, -6);
                List<MoreColumnarData> moreColumnarDataList = new ArrayList<>(1);
                MoreColumnarData columnarData = null;
                for (int i = 6; i >= 0; i--) {
                    String day = DateUtils.shiftDateString(str, 0, -i);
                    columnarData = new MoreColumnarData();
                    // Labels come from view.formatText, so findSlotByDateString can rebuild them
                    // from a record's date string.
                    columnarData.setLabel(view.formatText(day));
                    moreColumnarDataList.add(columnarData);
                }

                String deviceId = view.getBleSpUtils().getCacheDeviceMac();
                StepPartDayBean stepPartDayBean = WatchStepDB.getDayStepPartOfSlot(deviceId, dateString, str);
                loadFirstDayStep(deviceId, str, stepPartDayBean);
                ArrayList<StepPartBean> stepPartBeans = stepPartDayBean.getPartBeans();
                for (StepPartBean stepPartBean : stepPartBeans) {
                    // The watch date is turned into a date string first; findSlotByDateString then
                    // passes it through view.formatText to compare with the labels.
                    dateString = DateUtils.formatDate(stepPartBean.getWatchDate());
                    columnarData = findSlotByDateString(moreColumnarDataList, dateString);
                    if (columnarData != null) {
                        columnarData.setCount(columnarData.getCount() + stepPartBean.getWatchStep());
                    }
                }
                StepPartParentBean stepPartParentBean = new StepPartParentBean();
                stepPartParentBean.setStepList(moreColumnarDataList);
                stepPartParentBean.setAvgStep(stepPartDayBean.getStepSum());
                // maxStep is the fixed day count of this seven-day range.
                stepPartParentBean.setMaxStep(7);
                stepPartParentBean.setCalorie(stepPartDayBean.getDistanceSum());

                return stepPartParentBean;
            }

            @Override
            public void onComplete(StepPartParentBean data) {

                if ((view != null) && (data != null)) {
                    view.showStepColumns(data.getStepList(), data.getAvgStep(), data.getMaxStep(), data.getCalorie());
                }
            }
        }, dateTime);
    }



    /**
     * 查询结束日期不早于今天时, 合并今天的步数
     */
    public final void loadFirstDayStep(String deviceId, String time, StepPartDayBean stepPartDayBean) {
        // Today and the range end are both parsed from date strings; when the end is today or
        // later, today's first record is merged into the bean passed in, which is changed in
        // place.
        long now = DateUtils.parseDateMillis(DateUtils.getTodayDate());
        long target = DateUtils.parseDateMillis(time);
        if (now <= target) {
            stepPartDayBean.mergeWatchStep(WatchStepDB.getDayStepFirst(deviceId, DateUtils.getTodayDate()));
        }
    }

    /**
     * Both key formats have to produce the same text as the loaders' labels: formatDateKey for the
     * month load's daily labels and formatDayKey for the year-month labels.
     */
    public final String formatDateKey(long ms) {
        return DateUtils.formatMonthDot(ms);
    }

    public final String formatDayKey(long ms) {
        return DateUtils.formatYearMonthDot(ms);
    }

    /**
     * A linear scan that returns the first column whose label equals formatMonthDot(ms); an empty
     * list or no match gives null. The key is formatted again for every element.
     */
    public final MoreColumnarData findSlotByDateKey(List<MoreColumnarData> list, long ms) {
        if (list.isEmpty())
            return null;
        for (MoreColumnarData data : list) {
            if (formatDateKey(ms).equals(data.getLabel())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Like findSlotByDateKey, but the key is view.formatText(ymd), the same call the week load
     * uses for its labels.
     */
    public final MoreColumnarData findSlotByDateString(List<MoreColumnarData> list, String ymd) {
        if (list.isEmpty())
            return null;
        for (MoreColumnarData data : list) {
            if (view.formatText(ymd).equals(data.getLabel())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Like findSlotByDateKey, but the key is the year-month text from formatYearMonthDot, used by
     * the year and six-month loads.
     */
    public final MoreColumnarData findSlotByDayKey(List<MoreColumnarData> list, long ms) {
        if (list.isEmpty())
            return null;
        for (MoreColumnarData data : list) {
            if (formatDayKey(ms).equals(data.getLabel())) {
                return data;
            }
        }
        return null;
    }
}
