/*
 * Reads humidity (vapour) records for one device address, using day windows from "YMD 00:00:00" to
 * "YMD 23:59:59". getDayVapourPartOfSlot loads a date range newest first and folds each record's
 * value into the first bean kept for its day. It sums all values into sampleCount and stores the
 * largest per-day sum in validCount.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.history.VapourPartDayBean;
import com.rd.rdlitepal.bean.table.VapourBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchVapourDB {

    /**
     * 指定时间戳的数据
     * @param time 时间戳
     */
    public static VapourBean getDayVapourBean(String curAddress, long time) {
        // Exact timestamp match. The sort only matters if several rows share that watchDate.
        return LitePal.where("address = ? and watchDate = ?", curAddress, time + "")
                .order("watchDate desc").findFirst(VapourBean.class);
    }

    /**
     * 指定日期最新的一条数据
     */
    public static VapourBean getDayVapourBeanFirst(String curAddress, String YMD) {
        return LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(YMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(YMD + " 23:59:59") + "")).order("watchDate desc").findFirst(VapourBean.class);
    }

    /**
     * 指定日期的所有数据
     */
    public static List<VapourBean> getDayVapourBeanList(String curAddress, String YMD) {
        return LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(YMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(YMD + " 23:59:59") + "")).order("watchDate desc").find(VapourBean.class);
    }

    /**
     * 时间段内按天统计
     */
    public static VapourPartDayBean getDayVapourPartOfSlot(String curAddress, String startYMD, String endYMD) {
        List<VapourBean> vapourBeanList = LitePal.where("address = ? and watchDate between ? and ?", curAddress,
                (DateUtils.parseDateTimeMillis(startYMD + " 00:00:00") + ""),
                (DateUtils.parseDateTimeMillis(endYMD + " 23:59:59") + "")).order("watchDate desc").find(VapourBean.class);
        VapourPartDayBean vapourPartDayBean = new VapourPartDayBean();
        List<String> cacheYMD = new ArrayList<>();
        // Example: values 4 and 6 on one day and 5 on another give kept beans of 10 and 5.
        // sampleCount becomes 15 and validCount becomes 10.
        for (int i = 0; i < vapourBeanList.size(); i++) {
            VapourBean curBean = vapourBeanList.get(i);
            String k = DateUtils.formatDate(curBean.getWatchDate());
            // Folding raises the kept bean's value in memory, and no save is called here.
            if (cacheYMD.contains(k)) {
                for (VapourBean compareBean : vapourPartDayBean.getVapourBeans()) {
                    String compareYMD = DateUtils.formatDate(compareBean.getWatchDate());
                    if (compareYMD.equals(k)) {
                        compareBean.setValue(compareBean.getValue() + curBean.getValue());
                        break;
                    }
                }
            } else {
                cacheYMD.add(k);
                vapourPartDayBean.getVapourBeans().add(curBean);
            }
            // Every record's value is added, whether it was folded or kept.
            vapourPartDayBean.setSampleCount(vapourPartDayBean.getSampleCount() + curBean.getValue());
        }
        for(VapourBean vapourBean : vapourPartDayBean.getVapourBeans()) {
            // validCount starts from the bean's default, and each kept bean's per-day sum replaces
            // it only when larger.
            if(vapourPartDayBean.getValidCount() < vapourBean.getValue()) {
                vapourPartDayBean.setValidCount(vapourBean.getValue());
            }
        }
        return vapourPartDayBean;
    }
}
