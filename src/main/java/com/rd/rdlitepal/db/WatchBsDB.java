/*
 * Queries blood sugar readings per device address, all newest first. Lookups go by exact watchDate
 * or by day windows built from 00:00:00 of the first day to 23:59:59 of the last.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class WatchBsDB {
    /**
     * Exact millisecond match on watchDate, or null.
     */
    public static BSBean getDayBS(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?",
                        address, String.valueOf(watchDate))
                .order("watchDate desc").findFirst(BSBean.class);
    }

    /**
     * Every reading inside one day's bounds.
     */
    public static List<BSBean> getDayBS(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address, DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc").find(BSBean.class);
    }

    /**
     * Multi-day list; getDayBSPartOfSlot builds the same window from its two day strings.
     */
    public static List<BSBean> getBSList(String address, String startDate, String endDate) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis(startDate + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("watchDate desc").find(BSBean.class);
    }

    /**
     * Latest reading of the day, or null.
     */
    public static BSBean getDayBSFirst(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                        DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc").findFirst(BSBean.class);
    }

    /**
     * Both parameters are day strings padded to whole days, so the result matches getBSList for
     * the same arguments.
     */
    public static List<BSBean> getDayBSPartOfSlot(String address, String todayStartTime, String todayEndTime) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address, DateUtils.parseDateTimeMillis(todayStartTime + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(todayEndTime + " 23:59:59") + "").order("watchDate desc").find(BSBean.class);
    }

}
