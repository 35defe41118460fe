/*
 * Looks up breathing records by address and one exact watchDate. It also lists unmerged rows and
 * offers a lookup that never returns null.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchBreatheDB {
    public static BreatheBean getDayBreathe(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc").findFirst(BreatheBean.class);
    }

    /**
     * Converts the date with parseDateMillis and needs a row stored at exactly that millisecond
     * value; readings at other times of that day are not found.
     */
    public static BreatheBean getDayBreathe(String address, String date) {
        return getDayBreathe(address, DateUtils.parseDateMillis(date));
    }

    /**
     * Rows with isMerge 0 from any address, newest first, at most num of them.
     */
    public static List<BreatheBean> getBreatheNotMergeData(int num) {
        List<BreatheBean> breatheBeanList = LitePal.where("isMerge = ?",
                String.valueOf(0)).order("watchDate desc").limit(num).find(BreatheBean.class);
        return breatheBeanList == null ? new ArrayList<BreatheBean>() : breatheBeanList;
    }


    /**
     * The empty bean returned when nothing matches is not saved, so callers can read defaults
     * without a null check.
     */
    public static BreatheBean getDayBreatheNotNull(String address, String date) {
        BreatheBean breatheBean = getDayBreathe(address, DateUtils.parseDateMillis(date));
        return breatheBean == null ? new BreatheBean() : breatheBean;
    }

}
