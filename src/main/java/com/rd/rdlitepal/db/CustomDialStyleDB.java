/*
 * Stores custom dial element styles per device address and manages which style carries the AI dial
 * flag. The flag lives in the isAIDialStyle column as the strings "1" and "0". setAIDialStyle
 * clears the current holder before flagging the new one, and both steps go through updateData.
 * Date queries turn day strings into watchDate millisecond bounds.
 */
package com.rd.rdlitepal.db;

import android.content.ContentValues;

import com.rd.rdlitepal.bean.table.CustomDialElementStyle;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class CustomDialStyleDB {
    /**
     * Issues one delete per element, matched on address and customDialId. An empty list deletes
     * nothing, duplicates are harmless, and a null list throws NullPointerException.
     */
    public static void deleteCustomDialStyles(List<CustomDialElementStyle> dialElementStyleList) {
        for (CustomDialElementStyle customDialElementStyle : dialElementStyleList) {
            LitePal.deleteAll(CustomDialElementStyle.class, "address = ? and customDialId  = ?", customDialElementStyle.getAddress(), customDialElementStyle.getCustomDialId());
        }
    }

    /**
     * Returns the first row of the address flagged "1", or null when none is flagged.
     */
    public static CustomDialElementStyle getAIDialStyle(String address) {
        return LitePal.where("address = ? and isAIDialStyle = ?", address,"1").findFirst(CustomDialElementStyle.class);
    }

    /**
     * Newest first, from the start of startDate to 23:59:59 of endDate inclusive.
     */
    public static List<CustomDialElementStyle> getCustomDialStyle(String address, String startDate, String endDate) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                address,
                        DateUtils.parseDateTimeMillis(startDate + " 00:00:00") + "",
                        DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("watchDate desc")
                .find(CustomDialElementStyle.class);
    }


    public static CustomDialElementStyle getCustomDialStyleById(String address,String customDialId ) {
        return LitePal.where("address = ? and customDialId  = ?", address,customDialId).findFirst(CustomDialElementStyle.class);
    }


    public static CustomDialElementStyle getLatestCustomDialStyle(String address, String startTime, String endDate) {
        return LitePal.where("address = ? and watchDate between ? and ?",
                address,
                DateUtils.parseDateTimeMillis(startTime + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(endDate + " 23:59:59") + "")
                .order("watchDate desc")
                .findFirst(CustomDialElementStyle.class);
    }

    /**
     * Order matters. If another row holds the flag, it drops to "0" before the new one is set.
     * Because clearing comes first, a toSetCustomId that is already flagged ends up flagged again.
     */
    public static void setAIDialStyle(String address,String toSetCustomId) {
        CustomDialElementStyle customDialElementStyle = LitePal.where("address = ? and isAIDialStyle  = ?", address,"1").findFirst(CustomDialElementStyle.class);
        if(customDialElementStyle!=null){
            updateData("0",address, customDialElementStyle.getCustomDialId());
        }
        updateData("1", address, toSetCustomId);
    }

    public static void unsetAIDialStyle(String address, String customDialId) {
        updateData("0",address, customDialId);
    }

    /**
     * Updates every row for that address and customDialId; the flag goes in as a string, not a
     * number.
     */
    public static void updateData(String isAIDialStyle ,String address, String customDialId) {
        ContentValues values = new ContentValues();
        values.put("isAIDialStyle", isAIDialStyle);
        LitePal.updateAll(CustomDialElementStyle.class, values, "address = ? and customDialId  = ?", address, customDialId);
    }

}
