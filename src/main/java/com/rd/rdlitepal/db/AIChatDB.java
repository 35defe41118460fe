/*
 * Reads and updates stored AI chat records through LitePal, keyed by device and session. Lookups
 * return the newest record by chatTime. Range queries turn day strings into millisecond bounds.
 * updateData sets the isTodo flag on every matching row.
 */
package com.rd.rdlitepal.db;

import android.content.ContentValues;

import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class AIChatDB {

    /**
     * Returns the newest chat in the session across all types, or null when nothing matches.
     */
    public static AIChatBean querySessionData(String sessionId, String deviceId) {
        return LitePal.where("sessionId = ? and deviceId = ? ", sessionId, deviceId).order("chatTime desc").findFirst(AIChatBean.class);
    }
    /**
     * type is passed as its decimal string because LitePal where arguments are strings.
     */
    public static AIChatBean querySessionData(String sessionId, String deviceId, int type) {
        return LitePal.where("sessionId = ? and deviceId = ? and type = ? ", sessionId, deviceId, String.valueOf(type)).order("chatTime desc").findFirst(AIChatBean.class);
    }

    /**
     * The range runs from the start of startDate to 23:59:59 of endDate, both ends included,
     * oldest first.
     */
    public static List<AIChatBean> getAIChat(String deviceId, String startDate, String endDate) {
        return LitePal.where("deviceId = ? and chatTime between ? and ?", deviceId,
                        DateUtils.parseDateTimeMillis(startDate + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("chatTime asc")
                .find(AIChatBean.class);
    }

    /**
     * The same window as getAIChat, but sorted newest first and cut to one row, or null when the
     * window is empty.
     */
    public static AIChatBean getLatestAIChatBean(String deviceId, String startTime, String endDate) {
        return LitePal.where("deviceId = ? and chatTime between ? and ?", deviceId, DateUtils.parseDateTimeMillis(startTime + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("chatTime desc").findFirst(AIChatBean.class);
    }


    /**
     * Updates every row matching session, device and type, not just the latest one.
     */
    public static void updateData(boolean isTodo,String sessionId, String deviceId,int type) {
        ContentValues values = new ContentValues();
        values.put("isTodo", isTodo);
        LitePal.updateAll(AIChatBean.class, values, "sessionId = ? and deviceId = ? and type = ?", sessionId, deviceId, String.valueOf(type));
    }

}
