/*
 * Reads and deletes speech translation records by device and session, and lists them over a day
 * range.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.AsrTranslateBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class TranslateDB {
    /**
     * Returns the newest record of the session by translateTime, or null.
     */
    public static AsrTranslateBean queryTranslateData(String sessionId, String deviceId) {
        return LitePal.where("sessionId = ? and deviceId = ? ", sessionId, deviceId).order("translateTime desc").findFirst(AsrTranslateBean.class);
    }

    /**
     * Argument order is deviceId then sessionId, the reverse of queryTranslateData.
     */
    public static void deleteAsrTranslateBean(String deviceId, String sessionId) {
        LitePal.deleteAll(AsrTranslateBean.class, "deviceId = ? and sessionId = ?", deviceId, sessionId);
    }

    /**
     * Oldest first, from the start of startTime's day to 23:59:59 of endDate.
     */
    public static List<AsrTranslateBean> getDayAsrTranslateBeanList(String deviceId, String startTime, String endDate) {
        return LitePal.where("deviceId = ? and translateTime between ? and ?", deviceId,
                DateUtils.parseDateTimeMillis(startTime + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "").order("translateTime asc").find(AsrTranslateBean.class);
    }


}
