/*
 * Queries blood oxygen readings per device address. Single lookups match an exact watchDate in
 * milliseconds. Day and range queries build bounds from 00:00:00 of the first day to 23:59:59 of
 * the last. getBoNotMergeData picks rows whose isMerge is 0, and every result is sorted newest
 * first.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBoDB {
    /**
     * Exact millisecond match; the sort only chooses among rows sharing that timestamp.
     */
    public static BOBean getDayBO(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?",
                        address, String.valueOf(watchDate))
                .order("watchDate desc").findFirst(BOBean.class);
    }

    public static List<BOBean> getDayBO(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .find(BOBean.class);
    }


    /**
     * Runs from a fixed start moment to the end of today's date, as given by
     * DateUtils.getTodayDate.
     */
    public static List<BOBean> getAllBOHistory(String address) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis("2024-1-4 00:00:00") + "",
                DateUtils.parseDateTimeMillis(DateUtils.getTodayDate() + " 23:59:59") + "")
                .order("watchDate desc")
                .find(BOBean.class);
    }

    public static List<BOBean> getBOList(String address, String startDate, String endDate) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis(startDate + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("watchDate desc")
                .find(BOBean.class);
    }

    /**
     * At most num rows from all addresses, newest first. It is never null.
     */
    public static List<BOBean> getBoNotMergeData(int num) {
        List<BOBean> boBeanList = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(num).find(BOBean.class);
        return boBeanList == null ? new ArrayList<BOBean>() : boBeanList;
    }

    /**
     * Latest reading of the day, or null.
     */
    public static BOBean getDayBOFirst(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address,
                        DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(BOBean.class);
    }
}
