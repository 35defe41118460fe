/*
 * Reads temperature records for one device address, keyed by a millisecond watchDate. A day is
 * queried as the window from "YMD 00:00:00" to "YMD 23:59:59", newest first.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 温度
 */
public class WatchTempDB {

    /**
     * 指定日期的所有数据
     */
    public static List<TempBean> getDayTempList(String curAddress, String YMD) {
        // Returns every record of the day, latest first.
        return LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(YMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(YMD + " 23:59:59") + "")).order("watchDate desc").find(TempBean.class);
    }

    /**
     * 指定日期最新的一条数据
     */
    public static TempBean getDayTempFirst(String curAddress, String YMD) {
        return LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(YMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(YMD + " 23:59:59") + "")).order("watchDate desc").findFirst(TempBean.class);
    }

    /**
     * 获取未合并的温度数据
     */
    public static List<TempBean> getTempNotMergeData(int number) {
        // Ignores the address, and a null result is replaced by an empty list.
        List<TempBean> tempBeans = LitePal.where("isMerge = ?", "0").order("watchDate desc")
                .limit(number).find(TempBean.class);
        if(tempBeans == null)
            tempBeans = new ArrayList<>();
        return tempBeans;
    }

    /**
     * 指定时间戳的数据
     */
    public static TempBean getDayTemp(String curAddress, long time) {
        // Matches the timestamp exactly.
        return LitePal.where("address = ? and watchDate = ?", curAddress, time + "")
                .order("watchDate desc").findFirst(TempBean.class);
    }
}
