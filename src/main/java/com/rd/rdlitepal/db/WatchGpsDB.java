/*
 * Reads and deletes GPS, GSM and Wi-Fi part records for one device, stored through LitePal and
 * selected by the address column and the watchDate timestamp in milliseconds. Methods that take a
 * date string widen it into a window from that day's 00:00:00 to its 23:59:59 using
 * DateUtils.parseDateTimeMillis. Methods that take a long match one exact watchDate. Every query
 * packs the SQL condition as the first array element, followed by its bound values, which is the
 * form LitePal's where and deleteAll accept. No state is kept, so the methods can be called in any
 * order.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.GpsPartBean;
import com.rd.rdlitepal.bean.table.GsmPartBean;
import com.rd.rdlitepal.bean.table.WifiPartBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class WatchGpsDB {
    /**
     * Deletes every GPS row for the device whose watchDate falls inside the day's window, bounds
     * included; YMD must be a date string that parseDateTimeMillis can parse once a time of day is
     * appended after a space.
     */
    public static void clearDayGps(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        // The millisecond bounds are turned into strings with + "" because every condition value
        // in the array is a String.
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "", DateUtils.parseDateTimeMillis
                (YMD + " " + "23:59:59") + ""};
        //先删除之前的数据
        LitePal.deleteAll(GpsPartBean.class, conditionValues);
    }

    /**
     * Same day window and deletion as clearDayGps, applied to GSM rows.
     */
    public static void clearDayGsm(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        //先删除之前的数据
        LitePal.deleteAll(GsmPartBean.class, conditionValues);
    }

    /**
     * Same day window and deletion as clearDayGps, applied to Wi-Fi rows.
     */
    public static void clearDayWifi(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "", DateUtils.parseDateTimeMillis
                (YMD + " " + "23:59:59") + ""};
        //先删除之前的数据
        LitePal.deleteAll(WifiPartBean.class, conditionValues);
    }

    /**
     * Removes only this device's GPS rows whose watchDate equals the given millisecond value
     * exactly, not the whole day.
     */
    public static void deleteGpsPart(String mac, long watchDate) {
        String conditions = "address = ? and watchDate = ?";
        String[] conditionValues = {conditions, mac, watchDate + ""};
        LitePal.deleteAll(GpsPartBean.class, conditionValues);
    }

    public static List<GpsPartBean> getDayGpsList(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "", DateUtils.parseDateTimeMillis
                (YMD + " " + "23:59:59") + ""};
        // Sorted newest first, so the first element is the latest GPS record of that day.
        return LitePal.where(conditionValues).order("watchDate desc").find(GpsPartBean.class);
    }

    public static List<GsmPartBean> getDayGsmList(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "",
                DateUtils.parseDateTimeMillis(YMD + " " + "23:59:59") + ""};
        return LitePal.where(conditionValues).order("watchDate desc").find(GsmPartBean.class);
    }

    public static List<WifiPartBean> getDayWifiList(String mac, String YMD) {
        String conditions = "address = ? and watchDate between ? and ?";
        String[] conditionValues = {conditions, mac, DateUtils.parseDateTimeMillis(YMD + " " + "00:00:00") + "", DateUtils.parseDateTimeMillis
                (YMD + " " + "23:59:59") + ""};
        return LitePal.where(conditionValues).order("watchDate desc").find(WifiPartBean.class);
    }

    /**
     * findFirst after a descending sort yields one row stamped exactly at watchDate, or null when
     * the device has none; the ordering only matters when several rows share that timestamp.
     */
    public static GpsPartBean getGpsPart(String mac, long watchDate) {
        String conditions = "address = ? and watchDate = ?";
        String[] conditionValues = {conditions, mac, watchDate + ""};
        return LitePal.where(conditionValues).order("watchDate desc").findFirst(GpsPartBean.class);
    }

    /**
     * Exact-timestamp lookup like getGpsPart, for GSM rows; null when nothing matches.
     */
    public static GsmPartBean getGsmPart(String mac, long watchDate) {
        String conditions = "address = ? and watchDate = ?";
        String[] conditionValues = {conditions, mac, watchDate + ""};
        return LitePal.where(conditionValues).order("watchDate desc").findFirst(GsmPartBean.class);
    }

    /**
     * Exact-timestamp lookup like getGpsPart, for Wi-Fi rows; null when nothing matches.
     */
    public static WifiPartBean getWifiPart(String mac, long watchDate) {
        String conditions = "address = ? and watchDate = ?";
        String[] conditionValues = {conditions, mac, watchDate + ""};
        return LitePal.where(conditionValues).order("watchDate desc").findFirst(WifiPartBean.class);
    }
}
