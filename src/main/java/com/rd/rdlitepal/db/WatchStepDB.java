/*
 * Reads and aggregates watch step records for one device address. There are two kinds of record:
 * StepBean holds a day total reported by the device, and StepPartBean holds a sub-period record.
 * Each record carries a millisecond watchDate. A day window is built as the millisecond values of
 * "YMD 00:00:00" and "YMD 23:59:59", passed to LitePal as strings. The slot and hour methods load
 * part records newest first and fold every record into the first one seen for its day or hour key.
 * They then total all records and scan the folded entries for a peak. getDayStepPart,
 * getWeekStepPart and getMonthStepPart only choose a date range and delegate to
 * getDayStepPartOfSlot.
 */
package com.rd.rdlitepal.db;

import android.database.Cursor;

import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 计步
 */
public class WatchStepDB {

    /**
     * 当天小时步数之和大于设备当天步数时，删除当天的小时步数数据
     */
    public static void checkDeviceReset(String curAddress) {
        // An empty or null address skips the whole check, so nothing is deleted.
        if(!StringUtils.isEmptyOrNull(curAddress)) {
            String nowYMD = DateUtils.getTodayDate();
            List<StepPartBean> stepPartBeanList = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                    (DateUtils.parseDateTimeMillis(nowYMD + " 00:00:00") + ""),
                    (DateUtils.parseDateTimeMillis(nowYMD + " 23:59:59") + "")).find(StepPartBean.class);
            if (stepPartBeanList != null && !stepPartBeanList.isEmpty()) {
                int stepSumCache = 0;
                for (StepPartBean curBean : stepPartBeanList) {
                    // Adds up today's part steps, to compare them with the day total the device
                    // reported.
                    stepSumCache += curBean.getWatchStep();
                }
                StepBean stepBean = getDayStepFirst(curAddress, nowYMD);
                int stepWatch = 0;
                // With no day record the device total stays 0, so any positive part sum removes
                // all of today's parts.
                if (stepBean != null) {
                    stepWatch = stepBean.getWatchStep();
                }
                // Example: parts of 300 and 500 give 800, and a device total of 600 is lower, so
                // all of today's part rows are deleted. Equal totals keep them.
                if (stepSumCache > stepWatch) {
                    for (StepPartBean curBean : stepPartBeanList) {
                        curBean.delete();
                    }
                }
            }
        }
    }

    /**
     * 获取指定日期最新的一条步数数据
     */
    public static StepBean getDayStepFirst(String curAddress, String YMD) {
        // Sorting by watchDate descending makes findFirst return the latest record of that day.
        // Callers check the result for null.
        StepBean stepBean = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(YMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(YMD + " 23:59:59") + "")).order("watchDate desc").findFirst(StepBean.class);
        return stepBean;
    }

    /**
     * 天步数统计
     */
    public static StepPartDayBean getDayStepPart(String curAddress) {
        String nowYMD = DateUtils.getTodayDate();
        return getDayStepPartOfSlot(curAddress, nowYMD, nowYMD);
    }

    /**
     * 月步数统计
     */
    public static StepPartDayBean getMonthStepPart(String curAddress) {
        //本月的起始日期
        String nowYMD = DateUtils.getTodayDate();
        String startTime = DateUtils.getMonthStartString(nowYMD);
        LogUtils.logDebug("getMonthStepPart startTime = " + startTime + " nowYMD = " + nowYMD);
        return getDayStepPartOfSlot(curAddress, startTime, nowYMD);
    }

    /**
     * 周步数统计
     */
    public static StepPartDayBean getWeekStepPart(String curAddress) {
        //本周的起始日期
        String nowYMD = DateUtils.getTodayDate();
        int weekInt = DateUtils.getWeekdayIndexOf(nowYMD);
        //差几天
        int detaTime = 0 - weekInt;
        // Moves back by the weekday index returned for today. An index of 3 gives a start three
        // days earlier, and the range ends today.
        String startTime = DateUtils.shiftDateString(nowYMD, 0, detaTime);
        LogUtils.logDebug("getWeekStepPart startTime = " + startTime + " nowYMD = " + nowYMD);
        return getDayStepPartOfSlot(curAddress, startTime, nowYMD);
    }

    /**
     * 时间段内天步数统计，时间段包含今天时补上今天的设备步数
     */
    public static StepPartDayBean getDayStepPartOfSlotWithCompensation(String curAddress, String startYMD, String endYMD) {
        // Newest first, so the first bean kept for each day is that day's latest part record.
        List<StepPartBean> stepPartBeanList = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(startYMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(endYMD + " 23:59:59") + "")).order("watchDate desc").find(StepPartBean.class);
        StepPartDayBean stepPartDayBean = new StepPartDayBean();
        List<String> cacheYMD = new ArrayList<>();
        for (int i = 0; i < stepPartBeanList.size(); i++) {
            StepPartBean curBean = stepPartBeanList.get(i);
            String k = DateUtils.formatDate(curBean.getWatchDate());
            // A day already seen is folded into the kept bean for that day. Its step, calorie and
            // distance fields are raised in memory only, and no save is called here.
            if (cacheYMD.contains(k)) {
                for (StepPartBean compareBean : stepPartDayBean.getPartBeans()) {
                    String compareYMD = DateUtils.formatDate(compareBean.getWatchDate());
                    if (compareYMD.equals(k)) {
                        compareBean.setWatchStep(compareBean.getWatchStep() + curBean.getWatchStep());
                        compareBean.setWatchCalorie(compareBean.getWatchCalorie() + curBean.getWatchCalorie());
                        compareBean.setWatchDistance(compareBean.getWatchDistance() + curBean.getWatchDistance());
                        break;
                    }
                }
            } else {
                cacheYMD.add(k);
                stepPartDayBean.getPartBeans().add(curBean);
            }
            // Totals add every record, whether folded or kept. Calorie and distance are rounded to
            // two decimals after each addition, so 1.234 plus 2.345 is stored as 3.58.
            stepPartDayBean.setStepSum(stepPartDayBean.getStepSum() + curBean.getWatchStep());
            stepPartDayBean.setCalorieSum(StringUtils.roundFloat(stepPartDayBean.getCalorieSum() + curBean.getWatchCalorie(), 2));
            stepPartDayBean.setDistanceSum(StringUtils.roundFloat(stepPartDayBean.getDistanceSum() + curBean.getWatchDistance(), 2));
        }
        String nowYMD = DateUtils.getTodayDate();
        long nowTime = DateUtils.parseDateMillis(endYMD);
        long startTime = DateUtils.parseDateMillis(nowYMD);
        // Compares midnight of endYMD with midnight of today. The branch runs only when the range
        // reaches today or later.
        if(nowTime >= startTime) {
            //时间段包含今天，用设备当天的步数数据补齐
            long currentHour = DateUtils.getCurrentHourMillis();
            StepBean stepBean = getDayStepFirst(curAddress, nowYMD);
            // A zero-valued part stamped with the current hour is added for today, and the day
            // record is handed to mergeWatchStep. This happens only when today's device total is
            // positive.
            if(stepBean != null && stepBean.getWatchStep() > 0) {
                StepPartBean curBean = new StepPartBean();
                curBean.setAddress(curAddress);
                curBean.setWatchStep(0);
                curBean.setWatchCalorie(0);
                curBean.setWatchDistance(0);
                curBean.setWatchDate(currentHour);
                stepPartDayBean.getPartBeans().add(curBean);
                stepPartDayBean.mergeWatchStep(stepBean);
            }
        }
        for(StepPartBean stepPartBean : stepPartDayBean.getPartBeans()) {
            // A strict comparison keeps the first entry among equal step values. The peak entry's
            // calorie becomes caloriePeak, and its distance is stored through setDistanceAverage.
            if(stepPartDayBean.getStepPeak() < stepPartBean.getWatchStep()) {
                stepPartDayBean.setStepPeak(stepPartBean.getWatchStep());
                stepPartDayBean.setCaloriePeak(stepPartBean.getWatchCalorie());
                stepPartDayBean.setDistanceAverage(stepPartBean.getWatchDistance());
            }
        }
        return stepPartDayBean;
    }

    /**
     * 时间段内天步数统计
     */
    public static StepPartDayBean getDayStepPartOfSlot(String curAddress, String startYMD, String endYMD) {
        // Same day grouping and totals as the compensated variant, but nothing is added for today.
        List<StepPartBean> stepPartBeanList = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(startYMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(endYMD + " 23:59:59") + "")).order("watchDate desc").find(StepPartBean.class);
        StepPartDayBean stepPartDayBean = new StepPartDayBean();
        List<String> cacheYMD = new ArrayList<>();
        for (int i = 0; i < stepPartBeanList.size(); i++) {
            StepPartBean curBean = stepPartBeanList.get(i);
            String k = DateUtils.formatDate(curBean.getWatchDate());
            if (cacheYMD.contains(k)) {
                for (StepPartBean compareBean : stepPartDayBean.getPartBeans()) {
                    String compareYMD = DateUtils.formatDate(compareBean.getWatchDate());
                    if (compareYMD.equals(k)) {
                        compareBean.setWatchStep(compareBean.getWatchStep() + curBean.getWatchStep());
                        compareBean.setWatchCalorie(compareBean.getWatchCalorie() + curBean.getWatchCalorie());
                        compareBean.setWatchDistance(compareBean.getWatchDistance() + curBean.getWatchDistance());
                        break;
                    }
                }
            } else {
                cacheYMD.add(k);
                stepPartDayBean.getPartBeans().add(curBean);
            }
            stepPartDayBean.setStepSum(stepPartDayBean.getStepSum() + curBean.getWatchStep());
            stepPartDayBean.setCalorieSum(StringUtils.roundFloat(stepPartDayBean.getCalorieSum() + curBean.getWatchCalorie(), 2));
            stepPartDayBean.setDistanceSum(StringUtils.roundFloat(stepPartDayBean.getDistanceSum() + curBean.getWatchDistance(), 2));
        }
        for(StepPartBean stepPartBean : stepPartDayBean.getPartBeans()) {
            if(stepPartDayBean.getStepPeak() < stepPartBean.getWatchStep()) {
                stepPartDayBean.setStepPeak(stepPartBean.getWatchStep());
                stepPartDayBean.setCaloriePeak(stepPartBean.getWatchCalorie());
                stepPartDayBean.setDistanceAverage(stepPartBean.getWatchDistance());
            }
        }
        return stepPartDayBean;
    }

    /**
     * 指定日期按小时统计步数
     */
    public static StepPartDayBean getHourStepPartOfDay(String curAddress, String startYMD) {
        // Both bounds come from the single day startYMD. The grouping key is the hour string from
        // formatHour rather than the date.
        List<StepPartBean> stepPartBeanList = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(startYMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(startYMD + " 23:59:59") + "")).order("watchDate desc").find(StepPartBean.class);
        StepPartDayBean stepPartDayBean = new StepPartDayBean();
        List<String> cacheYMD = new ArrayList<>();
        for (int i = 0; i < stepPartBeanList.size(); i++) {
            StepPartBean curBean = stepPartBeanList.get(i);
            String k = DateUtils.formatHour(curBean.getWatchDate());
            if (cacheYMD.contains(k)) {
                for (StepPartBean compareBean : stepPartDayBean.getPartBeans()) {
                    String compareYMD = DateUtils.formatHour(compareBean.getWatchDate());
                    if (compareYMD.equals(k)) {
                        compareBean.setWatchStep(compareBean.getWatchStep() + curBean.getWatchStep());
                        compareBean.setWatchCalorie(compareBean.getWatchCalorie() + curBean.getWatchCalorie());
                        compareBean.setWatchDistance(compareBean.getWatchDistance() + curBean.getWatchDistance());
                        break;
                    }
                }
            } else {
                cacheYMD.add(k);
                stepPartDayBean.getPartBeans().add(curBean);
            }
            stepPartDayBean.setStepSum(stepPartDayBean.getStepSum() + curBean.getWatchStep());
            stepPartDayBean.setCalorieSum(StringUtils.roundFloat(stepPartDayBean.getCalorieSum() + curBean.getWatchCalorie(), 2));
            stepPartDayBean.setDistanceSum(StringUtils.roundFloat(stepPartDayBean.getDistanceSum() + curBean.getWatchDistance(), 2));
        }
        // Only the step peak is set here, and the calorie and distance peak fields are not
        // touched.
        for(StepPartBean stepPartBean : stepPartDayBean.getPartBeans()) {
            if(stepPartDayBean.getStepPeak() < stepPartBean.getWatchStep()) {
                stepPartDayBean.setStepPeak(stepPartBean.getWatchStep());
            }
        }
        return stepPartDayBean;
    }

    /**
     * 获取指定时间戳的步数子项数据
     */
    public static StepPartBean getStepPartFirst(String curAddress, long time) {
        // Needs an exact watchDate match, and it returns null when no part record has that
        // timestamp.
        return LitePal.where("address = ? and watchDate = ?", curAddress, time + "")
                .order("watchDate desc").findFirst(StepPartBean.class);
    }

    /**
     * 步数最大的一条数据
     */
    public static StepBean getStepMax(String curAddress) {
        // Searches every date for the address and returns the day record with the largest
        // watchStep.
        return LitePal.where("address = ?", curAddress).order("watchStep desc").findFirst(StepBean.class);
    }

    /**
     * 获取未合并的步数数据
     */
    public static List<StepBean> getStepNotMergeData(int number) {
        // Not filtered by address. Returns up to number unmerged records, newest first, and a null
        // result becomes an empty list.
        List<StepBean> stepBeans = LitePal.where("isMerge = ?", "0").order("watchDate desc").limit(number).find(StepBean.class);
        if (stepBeans == null)
            stepBeans = new ArrayList<>();
        return stepBeans;
    }

    /**
     * 获取未合并的步数子项数据
     */
    public static List<StepPartBean> getStepPartNotMergeData(int number) {
        // Same rule as for day records: every address, up to number rows, newest first, never
        // null.
        List<StepPartBean> stepPartBeans = LitePal.where("isMerge = ?", "0").order("watchDate desc").limit(number).find(StepPartBean.class);
        if (stepPartBeans == null)
            stepPartBeans = new ArrayList<>();
        return stepPartBeans;
    }

    /**
     * 获取指定日期之前的所有数据的统计值
     */
    public static StepPartBean getStepStatistics(String curAddress, String todayYMD) {
        todayYMD += " 00:00:00";
        // The cutoff is midnight at the start of todayYMD, so records from that day are excluded
        // by the strict less-than.
        long time = DateUtils.parseDateTimeMillis(todayYMD);
        // The numeric cutoff is appended to the SQL text, and only the address is a bound
        // argument. Column aliases match the field names read below.
        Cursor cursor = LitePal.findBySQL("select sum(watchStep) as watchStep,sum(watchDistance) as watchDistance,sum(watchCalorie) as watchCalorie from StepPartBean where address = ? and watchDate < " + time, curAddress);
        StepPartBean stepPartBean = new StepPartBean();
        // A null cursor, no first row, or a missing column leaves the matching field of the new
        // bean at its default.
        if (cursor != null) {
            // 取出数据
            if (cursor.moveToFirst()) {
                int watchStep = cursor.getColumnIndex("watchStep");
                if(watchStep != -1) {
                    int watchStepTemp = cursor.getInt(watchStep);
                    stepPartBean.setWatchStep(watchStepTemp);
                }
                int watchDistance = cursor.getColumnIndex("watchDistance");
                if(watchDistance != -1) {
                    float watchDistanceTemp = cursor.getFloat(watchDistance);
                    stepPartBean.setWatchDistance(watchDistanceTemp);
                }
                int watchCalorie = cursor.getColumnIndex("watchCalorie");
                if(watchCalorie != -1) {
                    float watchCalorieTemp = cursor.getFloat(watchCalorie);
                    stepPartBean.setWatchCalorie(watchCalorieTemp);
                }
            }
            // 记得关闭Cursor
            cursor.close();
        }
        return stepPartBean;
    }
}
