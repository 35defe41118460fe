/*
 * Queries blood pressure readings per device address in the same way as the other watch tables. It
 * offers exact watchDate lookups, whole-day and history windows, and unmerged rows with isMerge =
 * 0, all newest first.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBpDB {
    /**
     * Exact millisecond match on watchDate, or null.
     */
    public static BPBean getDayBP(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?",
                        address, String.valueOf(watchDate))
                .order("watchDate desc").findFirst(BPBean.class);
    }

    public static List<BPBean> getDayBP(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc").find(BPBean.class);
    }


    /**
     * Runs from a fixed start moment, and the end day comes from the caller rather than today.
     */
    public static List<BPBean> getAllBPHistory(String address, String endDate) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis("2024-1-4 00:00:00") + "",
                DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("watchDate desc").find(BPBean.class);
    }


    /**
     * Not filtered by address. limit num caps the count, and null becomes an empty list.
     */
    public static List<BPBean> getBpNotMergeData(int num) {
        List<BPBean> bpBeanList = LitePal.where("isMerge = ?", String.valueOf(0)).order("watchDate desc").limit(num).find(BPBean.class);
        return bpBeanList == null ? new ArrayList<BPBean>() : bpBeanList;
    }

    /**
     * Latest reading inside the day's bounds, or null.
     */
    public static BPBean getDayBPFirst(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                        address,
                        DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(date + " 23:59:59") + "").order("watchDate desc")
                .findFirst(BPBean.class);
    }

}
