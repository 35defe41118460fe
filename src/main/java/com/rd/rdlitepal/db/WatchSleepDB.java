/*
 * Turns raw sleep-mode records for one device and one night into totals and per-segment reports,
 * and reads or deletes the stored rows through LitePal. A night is the window from 21:00 on the
 * day before a date to 09:00 on that date. getDaySleepBean and getSleepOfDay read the raw
 * SleepBean rows in that window in watchDate order and pass them to one of two analyzeSleepData
 * overloads. Both overloads segment the same way: each run of equal modes collapses to its first
 * record, each segment lasts until the next one starts, and the current clock decides how the last
 * one closes. Only the overload taking a date and address saves its result, and getDaySleepBean
 * returns that stored summary on later calls when it holds nonzero minutes.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.ReportSleepData;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.history.SleepOneDayBean;
import com.rd.rdlitepal.bean.table.DaySleepBean;
import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.bean.table.SleepReportData;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class WatchSleepDB {
    /**
     * Orders records by watchDate, ascending. The long difference is mapped to -1, 0 or 1 instead
     * of being cast to int, because the cast could cut a large millisecond gap down to the wrong
     * sign.
     */
    private static Comparator<SleepBean> sleepBeanComparator = (o1, o2) -> {
        long result = o1.getWatchDate() - o2.getWatchDate();
        if (result > 0) {
            return 1;
        } else if (result == 0) {
            return 0;
        }
        return -1;
    };

    /**
     * Computes one night's deep, light and awake minutes, wake count, sleep start and end, and one
     * report row per segment. These are saved under naturalDate and mDeviceAddress only once the
     * night is judged over. The input should already be in watchDate order, because the
     * run-collapsing loop compares each record with the last kept one before any sorting happens.
     * An empty list returns a blank SleepOneDayBean and saves nothing.
     */
    public static SleepOneDayBean analyzeSleepData(List<SleepBean> watchSleepBeans, String naturalDate, String mDeviceAddress) {
        if (watchSleepBeans.isEmpty()) {
            return new SleepOneDayBean();
        }
        DaySleepBean daySleepBean = new DaySleepBean();
        ArrayList<SleepReportData> sleepReportData = new ArrayList<>();
        List<SleepBean> sleepBeanList = new ArrayList<>();

        // Keeps the first record of each run of equal modes. For example, modes 1,1,2,2,1 at
        // 23:00, 23:10, 23:40, 00:20 and 01:00 become three segments starting at 23:00, 23:40 and
        // 01:00.
        for (int i = 0; i < watchSleepBeans.size(); i++) {
            SleepBean current = watchSleepBeans.get(i);
            if (sleepBeanList.isEmpty()) {
                sleepBeanList.add(current);
            } else {
                int size = sleepBeanList.size() - 1;//最后一个
                if (size >= 0) {
                    SleepBean end = sleepBeanList.get(size);
                    if (end.getWatchSleepMode() != current.getWatchSleepMode()) {
                        sleepBeanList.add(current);
                    }
                }
            }
        }
        Collections.sort(sleepBeanList, sleepBeanComparator);
        // 只有睡眠已结束时才保存结果
        boolean saveData = false;
        // Each segment runs from its start record to the start of the next kept record. Both
        // records are worked on as copies made by copyBean.
        for (int i = 0; i < sleepBeanList.size(); i++) {
            long lastTime = 0;
            boolean addSleepBean = false;
            SleepBean sleepBean;//开始
            SleepBean end;//结束
            if (i + 1 < sleepBeanList.size()) {
                sleepBean = copyBean(sleepBeanList.get(i));
                end = copyBean(sleepBeanList.get(i + 1));
            } else {
                // The last segment has no next record, so its end is chosen here. If the last
                // record is awake, the segment ends at its own time, and the night counts as
                // finished.
                sleepBean = copyBean(sleepBeanList.get(i));
                if (i == sleepBeanList.size() - 1) {
                    if (sleepBean.getWatchSleepMode() == 0) {//清醒时
                        lastTime = sleepBean.getWatchDate();
                        addSleepBean = false;
                        saveData = true;
                    } else {
                        // When the last record is a sleep mode, the current wall-clock time
                        // decides whether the night is over.
                        String hourAndMinuteStr = DateUtils.getCurrentHourMinute();
                        LogUtils.logDebug("hm: " + hourAndMinuteStr);
                        String[] hm = hourAndMinuteStr.split(":");
                        // The current HH:mm is read as hours and minutes, and the first two
                        // ':'-separated parts must parse as ints. For example, "08:30" gives 510.
                        int minute = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
                        //9点 21时
                        if ((minute > 9 * 60 && minute < 21 * 60) || DateUtils.parseDateMillis(DateUtils.getTodayDate()) > DateUtils.parseDateMillis(DateUtils.formatDate(sleepBean.getWatchDate()))) {
                            //睡眠在 9 点结束
                            String beforeDate = DateUtils.formatDate(sleepBean.getWatchDate());
                            // A record at 21:00 or later belongs to the night that ends the next
                            // morning, so the 09:00 cutoff moves one day ahead. A last record at
                            // 23:40 on day D closes at 09:00 on D+1, and one at 04:00 on D+1 also
                            // closes at 09:00 on D+1.
                            if (DateUtils.getHourOfDay(sleepBean.getWatchDate()) >= 21) {
                                beforeDate = DateUtils.shiftDateString(beforeDate, 0, 1);
                            }
                            // The last sleep segment is closed at 09:00 and the night is marked
                            // for saving. This happens when the time read above is strictly
                            // between 09:00 and 21:00, or when today is later than the record's
                            // date.
                            lastTime = DateUtils.parseDateTimeMillis(beforeDate + " 09:00:00");
                            addSleepBean = true;
                            saveData = true;
                        } else {
                            // Otherwise the night may still be running. The segment ends at its
                            // own start, giving zero minutes, and saveData stays false, so nothing
                            // is stored yet.
                            lastTime = sleepBean.getWatchDate();
                            addSleepBean = false;
                        }
                    }
                }
                // The made-up end record carries the sleep mode only when the 09:00 cutoff was
                // used. timeEndSleep takes lastTime in every branch.
                end = new SleepBean();
                end.setAddress(sleepBean.getAddress());
                end.setWatchSleepMode(addSleepBean ? sleepBean.getWatchSleepMode() : 0);
                end.setWatchDate(lastTime);
                daySleepBean.setTimeEndSleep(lastTime);
            }
            // Sleep start is the earliest start among non-awake segments, and zero means none has
            // been seen yet.
            if (sleepBean.getWatchSleepMode() != 0) {
                if (daySleepBean.getTimeStartSleep() == 0 || daySleepBean.getTimeStartSleep() > sleepBean.getWatchDate()) {
                    daySleepBean.setTimeStartSleep(sleepBean.getWatchDate());
                }
            }
            // Counts whole minutes, truncated: a gap of 119,999 ms counts as 1. Any gap under
            // 60,000 ms gives 0, which adds nothing to the totals and produces no report row.
            int minutes = (int) ((end.getWatchDate() - sleepBean.getWatchDate()) / 60 / 1000);
            if (minutes > 0) {
                switch (sleepBean.getWatchSleepMode()) {
                    case 2:
                        daySleepBean.setTimeDeepSleep(daySleepBean.getTimeDeepSleep() + minutes);
                        break;
                    case 1:
                        daySleepBean.setTimeLightSleep(daySleepBean.getTimeLightSleep() + minutes);
                        break;
                    case 0:
                        // continue skips both the totals and the report row for an awake segment
                        // at index 0, or at an index above watchSleepBeans.size() - 2. Note that i
                        // indexes the merged list, while this bound counts the unmerged input.
                        if (i == 0 || i > watchSleepBeans.size() - 2) {
                            continue;
                        }
                        daySleepBean.setTimeAwake(daySleepBean.getTimeAwake() + minutes);
                        daySleepBean.setAwakeNumber(daySleepBean.getAwakeNumber() + 1);
                        break;
                }
                SleepReportData sleepReportData1 = new SleepReportData();
                sleepReportData1.setSleepModel(sleepBean.getWatchSleepMode());
                sleepReportData1.setSleepTime(minutes);
                // StartTime holds minutes from 21:00. 23:30 gives 23*60+30-1260 = 150, and 02:15
                // gives 135+180 = 315, so the 21:00–09:00 night maps to 0–720.
                int hour = DateUtils.getHourOfDay(sleepBean.getWatchDate());
                int minute = DateUtils.getMinuteOfHour(sleepBean.getWatchDate());
                if (hour >= 21) {
                    sleepReportData1.setStartTime(hour * 60 + minute - 21 * 60);
                } else {
                    sleepReportData1.setStartTime(hour * 60 + minute + 3 * 60);
                }
                sleepReportData1.setWatchDate(sleepBean.getWatchDate());

                sleepReportData.add(sleepReportData1);
            }
        }
        // Rows are written only after the night is over. Each report row and the day summary get
        // the date and address, and the summary also gets the year-month that
        // getSleepMonthFirstBean matches on.
        if (saveData) {
            for (int i = 0, size = sleepReportData.size(); i < size; i++) {
                SleepReportData sleepReportData1 = sleepReportData.get(i);
                sleepReportData1.setAddress(mDeviceAddress);
                sleepReportData1.setDate(naturalDate);
                sleepReportData1.saveToDate();
            }
            daySleepBean.setDate(naturalDate);
            daySleepBean.setAddress(mDeviceAddress);
            daySleepBean.setYm(DateUtils.getYearMonth(naturalDate));
            daySleepBean.saveToDate();
        }
        // The result is returned whether or not it was saved, so callers see a partial night while
        // sleep is still going on.
        SleepOneDayBean sleepOneDayBean = new SleepOneDayBean(daySleepBean);
        sleepOneDayBean.setReports(sleepReportData);
        return sleepOneDayBean;
    }

    public static SleepOneDayBean getDaySleepBean(String address, String date) {
        return getDaySleepBean(address, date, false);
    }

    /**
     * Returns a stored day summary when one exists with any nonzero deep, light or awake minutes,
     * adding the report rows from getSleepReportData. If there is none, or if isOldData is true,
     * it analyses the raw records for the night again through the saving overload.
     */
    public static SleepOneDayBean getDaySleepBean(String address, String date, boolean isOldData) {

        DaySleepBean sleepDay = null;
        if (!isOldData) {
            sleepDay = WatchSleepDB.getSleepDayBean(address, date);
            if (sleepDay != null) {
                if (sleepDay.getTimeDeepSleep() == 0 && sleepDay.getTimeLightSleep() == 0 && sleepDay.getTimeAwake() == 0) {//深睡，浅睡为零的时候肯定没有数据需要进行算法解析
                } else {
                    List<SleepReportData> sleepReportData = getSleepReportData(address, date);
                    SleepOneDayBean sleepOneDayBean = new SleepOneDayBean(sleepDay);
                    if (sleepReportData != null) {
                        LogUtils.logDebug("getSleepDayBean SleepReportData List not null,Lis size: " + sleepReportData.size());
                        sleepOneDayBean.setReports(sleepReportData);
                    }
                    LogUtils.logDebug("getSleepDayBean not null");
                    return sleepOneDayBean;
                }
            }
        }
        LogUtils.logDebug("getSleepDayBean null");
        // The raw window runs from 21:00 on the day before date to 09:00 on date. SQL between
        // includes both ends.
        String startTime = DateUtils.shiftDateString(date, 0, -1) + " 21:00:00";
        String endTime = date + " 09:00:00";
        long stStart = DateUtils.parseDateTimeMillis(startTime);
        String stStartTime = stStart + " ";
        long stEnd = DateUtils.parseDateTimeMillis(endTime);
        String stopTime = "" + stEnd;
        //深入分析
        List<SleepBean> watchSleepBeans = LitePal.where("address = ? and watchDate between ? and ?", address, stStartTime, stopTime).order("watchDate asc").find(SleepBean.class);
        return analyzeSleepData(watchSleepBeans, date, address);
    }

    /**
     * Uses the same segmentation and totals as the saving overload, but fills a SleepDayBean with
     * ReportSleepData rows and writes nothing to the database. An empty list returns an empty
     * SleepDayBean.
     */
    public static SleepDayBean analyzeSleepData(List<SleepBean> watchSleepBeans, boolean isDeleteSleepOldData) {
        SleepDayBean sleepDayBean = new SleepDayBean();
        if (watchSleepBeans.isEmpty()) {
            return sleepDayBean;
        }
        List<SleepBean> sleepBeanList = new ArrayList<>();
        for (int i = 0; i < watchSleepBeans.size(); i++) {
            SleepBean current = watchSleepBeans.get(i);
            if (sleepBeanList.isEmpty()) {
                sleepBeanList.add(current);
            } else {
                int size = sleepBeanList.size() - 1;//最后一个
                if (size >= 0) {
                    SleepBean end = sleepBeanList.get(size);
                    if (end.getWatchSleepMode() != current.getWatchSleepMode()) {
                        sleepBeanList.add(current);
                    }
                }
            }
        }
        Collections.sort(sleepBeanList, sleepBeanComparator);
        for (int i = 0; i < sleepBeanList.size(); i++) {
            long lastTime = 0;
            boolean addSleepBean = false;
            SleepBean sleepBean;//开始
            SleepBean end;//结束
            if (i + 1 < sleepBeanList.size()) {
                sleepBean = copyBean(sleepBeanList.get(i));
                end = copyBean(sleepBeanList.get(i + 1));
            } else {
                sleepBean = copyBean(sleepBeanList.get(i));
                if (i == sleepBeanList.size() - 1) {
                    if (sleepBean.getWatchSleepMode() == 0) {//清醒时
                        lastTime = sleepBean.getWatchDate();
                        addSleepBean = false;
                    } else {
                        String hourAndMinuteStr = DateUtils.getCurrentHourMinute();
                        LogUtils.logDebug("hm: " + hourAndMinuteStr);
                        String[] hm = hourAndMinuteStr.split(":");
                        int minute = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
                        //9点 21时
                        if ((minute > 9 * 60 && minute < 21 * 60) || DateUtils.parseDateMillis(DateUtils.getTodayDate()) > DateUtils.parseDateMillis(DateUtils.formatDate(sleepBean.getWatchDate()))) {
                            //睡眠在 9 点结束
                            String beforeDate = DateUtils.formatDate(sleepBean.getWatchDate());
                            if (DateUtils.getHourOfDay(sleepBean.getWatchDate()) >= 21) {
                                beforeDate = DateUtils.shiftDateString(beforeDate, 0, 1);
                            }
                            lastTime = DateUtils.parseDateTimeMillis(beforeDate + " 09:00:00");
                            addSleepBean = true;
                        } else {
                            lastTime = sleepBean.getWatchDate();
                            addSleepBean = false;
                        }
                    }
                }
                end = new SleepBean();
                end.setAddress(sleepBean.getAddress());
                end.setWatchSleepMode(addSleepBean ? sleepBean.getWatchSleepMode() : 0);
                end.setWatchDate(lastTime);
                sleepDayBean.setSleepEnd(lastTime);
            }

            if (sleepBean.getWatchSleepMode() != 0) {
                if (sleepDayBean.getSleepStart() == 0 || sleepDayBean.getSleepStart() > sleepBean.getWatchDate()) {
                    sleepDayBean.setSleepStart(sleepBean.getWatchDate());
                }
            }
            int minutes = (int) ((end.getWatchDate() - sleepBean.getWatchDate()) / 60 / 1000);
            if (minutes > 0) {
                switch (sleepBean.getWatchSleepMode()) {
                    case 2:
                        sleepDayBean.setDeepSleep(sleepDayBean.getDeepSleep() + minutes);
                        break;
                    case 1:
                        sleepDayBean.setLightSleep(sleepDayBean.getLightSleep() + minutes);
                        break;
                    case 0:
                        if (i == 0 || i > watchSleepBeans.size() - 2) {
                            continue;
                        }
                        sleepDayBean.setAwakeTime(sleepDayBean.getAwakeTime() + minutes);
                        sleepDayBean.setAwakeCount(sleepDayBean.getAwakeCount() + 1);
                        break;
                }
                ReportSleepData sleepReportData = new ReportSleepData();
                // The report fields are filled as the calls name them: the mode goes to
                // setDeepMinutes, the segment minutes go to setStartTime, and the
                // minutes-from-21:00 offset goes to setLightMinutes.
                sleepReportData.setDeepMinutes(sleepBean.getWatchSleepMode());
                sleepReportData.setStartTime(minutes);
                int hour = DateUtils.getHourOfDay(sleepBean.getWatchDate());
                int minute = DateUtils.getMinuteOfHour(sleepBean.getWatchDate());
                if (hour >= 21) {
                    sleepReportData.setLightMinutes(hour * 60 + minute - 21 * 60);
                } else {
                    sleepReportData.setLightMinutes(hour * 60 + minute + 3 * 60);
                }
                sleepDayBean.getReports().add(sleepReportData);
            }
        }
        return sleepDayBean;
    }

    /**
     * Copies only address, mode and watchDate. Any other SleepBean fields stay at their defaults
     * in the copy.
     */
    private static SleepBean copyBean(SleepBean bean) {
        SleepBean toSleepBean = new SleepBean();
        toSleepBean.setAddress(bean.getAddress());
        toSleepBean.setWatchSleepMode(bean.getWatchSleepMode());
        toSleepBean.setWatchDate(bean.getWatchDate());
        return toSleepBean;
    }

    /**
     * Deletes from 21:00 on the day before date to 21:00 on date, with both ends included. This is a full
     * 24 hours, wider than the 21:00–09:00 window the reads use.
     */
    public static void deleteDateOfDay(String address, String date) {
        String startTime = DateUtils.shiftDateString(date, 0, -1) + " 21:00:00";
        String endTime = date + " 21:00:00";
        long stBDate = DateUtils.parseDateTimeMillis(startTime);
        String stBStartDate = stBDate + " ";
        long stBEndDate = DateUtils.parseDateTimeMillis(endTime);
        String stBEndDate2 = stBEndDate + "";
        LitePal.deleteAll(SleepBean.class, "address = ? and watchDate between ? and ?", address, stBStartDate, stBEndDate2);
    }

    /**
     * Looks up an exact time: returns the first record with this address and watchDate, or null
     * from findFirst when none matches.
     */
    public static SleepBean getFirstSleepOfTime(String deviceAddress, long time) {
        return LitePal.where("address = ? and watchDate = ?", deviceAddress, String.valueOf(time)).order("watchDate desc").findFirst(SleepBean.class);
    }

    public static DaySleepBean getSleepDayBean(String address, String date) {
        return LitePal.where("address = ? and date = ?", address, date).findFirst(DaySleepBean.class);
    }

    /**
     * The date argument is matched against ym, so it must use the form DateUtils.getYearMonth
     * produced when analyzeSleepData saved the row.
     */
    public static DaySleepBean getSleepMonthFirstBean(String address, String date) {
        return LitePal.where("address = ? and ym = ?", address, date).findFirst(DaySleepBean.class);
    }

    /**
     * Returns up to limit records with isMerge 0 from all addresses, newest first. A null result
     * is replaced with an empty list.
     */
    public static List<SleepBean> getSleepNotMergeData(int limit) {
        List<SleepBean> tmp = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(limit).find(SleepBean.class);
        if (tmp == null) {
            return new ArrayList<SleepBean>();
        }
        return tmp;
    }

    /**
     * Read-only version of getDaySleepBean. It always analyses the raw records in the 21:00–09:00
     * window again, and it never reads or writes the stored summary.
     */
    public static SleepDayBean getSleepOfDay(String address, String date) {
        //得到前一天和这一天的数据
        String startTime = DateUtils.shiftDateString(date, 0, -1) + " 21:00:00";
        String endTime = date + " 09:00:00";
        long dtStart = DateUtils.parseDateTimeMillis(startTime);
        String dateStart = dtStart + " ";
        long dtEnd = DateUtils.parseDateTimeMillis(endTime);
        String dateEnd = dtEnd + "";
        List<SleepBean> result = LitePal.where("address = ? and watchDate between ? and ?", address, dateStart, dateEnd).order("watchDate asc").find(SleepBean.class);
        //深入分析
        return analyzeSleepData(result, false);
    }

    /**
     * Report rows are selected by their own watchDate, which analyzeSleepData sets to each
     * segment's start. So this returns, in time order, the rows whose segment started inside the
     * 21:00–09:00 window.
     */
    public static List<SleepReportData> getSleepReportData(String address, String date) {
        String startTime = DateUtils.shiftDateString(date, 0, -1) + " 21:00:00";
        String endTime = date + " 09:00:00";
        long dtStart = DateUtils.parseDateTimeMillis(startTime);
        String dateStart = dtStart + " ";
        long dtEnd = DateUtils.parseDateTimeMillis(endTime);
        String dateEnd = dtEnd + "";
        return LitePal.where("address = ? and watchDate between ? and ?", address, dateStart, dateEnd).order("watchDate asc").find(SleepReportData.class);
    }
}
