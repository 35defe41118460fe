/*
 * Looks up remaining-vapour rows stored through LitePal for one device. A row can be found at an
 * exact watchDate millisecond value or within one calendar day from 00:00:00 to 23:59:59, and
 * every query sorts newest first.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.RemainingVapourBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class WatchRemainingVapourDB {

    /**
     * Returns the row stamped exactly at watchDate, or null when there is none.
     */
    public static RemainingVapourBean getDayRemainingVapourBean(String mac, long watchDate) {
        String DEVICE_CONDITIONS = "address = ? and watchDate = ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, mac, watchDate + ""};
        RemainingVapourBean bean = LitePal.where(DEVICE_CONDITION_VALUE).
                order("watchDate desc").findFirst(RemainingVapourBean.class);
        return bean;

    }

    /**
     * Returns the latest row within the given day, or null when that day has no rows.
     */
    public static RemainingVapourBean getDayRemainingVapourBeanFirst(String mac,String YYYY_MM_DD) {
        String DEVICE_CONDITIONS = "address = ? and watchDate between ? and ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, mac, DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "00:00:00") + ""
                , DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "23:59:59") + ""};
        RemainingVapourBean bean =
                LitePal.where(DEVICE_CONDITION_VALUE).order("watchDate desc").findFirst(RemainingVapourBean.class);
        return bean;

    }

    /**
     * Returns every row of that day, newest first.
     */
    public static List<RemainingVapourBean> getDayRemainingVapourBeanList(String mac, String YYYY_MM_DD) {
        String DEVICE_CONDITIONS = "address = ? and watchDate between ? and ?";
        String[] DEVICE_CONDITION_VALUE = {DEVICE_CONDITIONS, mac, DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "00:00:00") + "", DateUtils.parseDateTimeMillis(YYYY_MM_DD + " " + "23:59:59") + ""};
        return LitePal.where(DEVICE_CONDITION_VALUE).order("watchDate desc").find(RemainingVapourBean.class);

    }

}
