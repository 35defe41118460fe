/*
 * Queries heart-rate rows stored through LitePal, filtering by device address and watchDate
 * milliseconds, and every query sorts newest first. Single-date arguments are widened to the whole
 * day, from 00:00:00 to 23:59:59. Range arguments run from the start day's 00:00:00 to the end
 * day's 23:59:59. The unmerged-data query is the one not tied to a device: it selects rows by
 * their isMerge flag and caps the count.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchHeartDB {

    /**
     * Matches one exact millisecond timestamp for the device; returns null when no row has that
     * watchDate.
     */
    public static HeartRateBean getDayHeartRate(String mac, long time) {
        String DEVICE_CONDITIONS = "address = ? and watchDate = ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, mac, time + ""};
        HeartRateBean bean = LitePal.where(DEVICE_CONDITION_VALUE).
                order("watchDate desc").findFirst(HeartRateBean.class);
        return bean;

    }

    /**
     * All of the device's rows for one calendar day, newest first.
     */
    public static List<HeartRateBean> getDayHeartRateList(String deviceAddress, String YYYY_MM_DD) {
        String DEVICE_CONDITIONS = "address = ? and watchDate between ? and ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, deviceAddress,
                DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "23:59:59") + ""};
        List<HeartRateBean> heartRateBeans = LitePal.where(DEVICE_CONDITION_VALUE)
                .order("watchDate desc").find(HeartRateBean.class);
        return heartRateBeans;

    }

    /**
     * Same day window as getDayHeartRateList, but returns only the latest row of the day, or null
     * when the day has none.
     */
    public static HeartRateBean getDayHeartRateFirst(String deviceAddress, String YYYY_MM_DD) {
        String DEVICE_CONDITIONS = "address = ? and watchDate between ? and ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, deviceAddress,
                DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "23:59:59") + ""};
        HeartRateBean heartRateBean = LitePal.where(DEVICE_CONDITION_VALUE)
                .order("watchDate desc").findFirst(HeartRateBean.class);
        return heartRateBean;

    }


    /**
     * The lower bound is a fixed moment written into the call, and the upper bound is the end of
     * today per DateUtils.getTodayDate, so rows stamped after today are left out.
     */
    public static List<HeartRateBean> getHistoryList(String mac) {
        String HISTORY_CONDITIONS = "address = ? and watchDate between ? and ?";

        //默认从 20240104 00:00:00 开始;
        String[] HISTORY_CONDITION_VALUE = {HISTORY_CONDITIONS, mac
                , DateUtils.parseDateTimeMillis("2024-1-4 00:00:00") + ""
                , DateUtils.parseDateTimeMillis(DateUtils.getTodayDate() + " 23:59:59") + ""};
        List<HeartRateBean> heartRateBeans = LitePal.where(HISTORY_CONDITION_VALUE)
                .order("watchDate desc").find(HeartRateBean.class);
        return heartRateBeans;
    }

    /**
     * Includes both end days in full; for example, passing the same date as startTime and endTime
     * gives exactly that one day.
     */
    public static List<HeartRateBean> getRangeHeartRateList(String mac, String startTime, String endTime) {
        String HISTORY_CONDITIONS = "address = ? and watchDate between ? and ?";

        String[] HISTORY_CONDITION_VALUE = {HISTORY_CONDITIONS, mac, DateUtils.parseDateTimeMillis(startTime + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(endTime + " " + "23:59:59") + ""};
        List<HeartRateBean> heartRateBeans = LitePal.where(HISTORY_CONDITION_VALUE)
                .order("watchDate desc").find(HeartRateBean.class);
        return heartRateBeans;
    }

    /**
     * Builds the same query as getRangeHeartRateList, so both methods return the same rows for the
     * same arguments.
     */
    public static List<HeartRateBean> getHeartRateList(String deviceAddress, String timeBegin, String timeEnd) {
        String DEVICE_CONDITIONS = "address = ? and watchDate between ? and ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, deviceAddress, DateUtils.parseDateTimeMillis(timeBegin + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(timeEnd + " " + "23:59:59") + ""};
        List<HeartRateBean> heartRateBeans = LitePal.where(DEVICE_CONDITION_VALUE)
                .order("watchDate desc").find(HeartRateBean.class);
        return heartRateBeans;
    }

    /**
     * Returns at most limitNum of the newest rows whose isMerge equals 0, across all devices; the
     * flag value is bound as the string "0".
     */
    public static List<HeartRateBean> getHeartRateNotMergeData(int limitNum) {
        String HISTORY_CONDITIONS = "isMerge = ?";//非合并的数据
        String[] HISTORY_CONDITION_VALUE = {HISTORY_CONDITIONS, String.valueOf(0)};
        List<HeartRateBean> heartRateBeans = LitePal.where(HISTORY_CONDITION_VALUE)
                .order("watchDate desc")
                .limit(limitNum)
                .find(HeartRateBean.class);
        // A null result is replaced by an empty list, so callers can iterate without a null check.
        return heartRateBeans == null ? new ArrayList<>() : heartRateBeans;
    }
}
