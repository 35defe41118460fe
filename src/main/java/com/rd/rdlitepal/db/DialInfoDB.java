/*
 * Keeps downloaded dial records per device mac. Lists come back newest update first and never
 * null, and deletion removes one match. saveDialInfo copies an incoming bean's fields onto the
 * stored record found by dialId, or onto a fresh bean when none exists.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.DialInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DialInfoDB {
    /**
     * Deletes only the first match. Returns false when no row exists or when delete reports zero
     * rows.
     */
    public static boolean delDial(String dialId,String mac) {
        DialInfoBean dial = LitePal.where("dialId = ? and mac = ?", dialId,mac).findFirst(DialInfoBean.class);
        if (dial == null) return false;
        int delDesk = dial.delete();
        return delDesk > 0;
    }

    public static List<DialInfoBean> getAllDialList(String mac) {
        List<DialInfoBean> dialInfoBeanList = LitePal.where("mac = ?", mac).order("updateDate desc").find(DialInfoBean.class);
        // Callers get an empty list rather than null.
        return dialInfoBeanList == null ? new ArrayList<DialInfoBean>() : dialInfoBeanList;
    }

    /**
     * Matches on dialId alone, whatever the mac.
     */
    public static DialInfoBean getDialId(String dialId ) {
        return LitePal.where("dialId = ?", String.valueOf(dialId)).findFirst(DialInfoBean.class);
    }

    /**
     * Reuses the stored record found by dialId so the copied fields land on it; when none is
     * found, a new bean gets them. The incoming bean's own row id is not copied, and the result of
     * saveToDate is returned as it is.
     */
    public static boolean saveDialInfo(DialInfoBean dialInfoBean) {
        DialInfoBean dialDesk = getDialId(dialInfoBean.getDialId());
        if (dialDesk == null) dialDesk = new DialInfoBean();
        dialDesk.setDialDesc(dialInfoBean.getDialDesc());
        dialDesk.setDialId(dialInfoBean.getDialId());
        dialDesk.setDialFormat(dialInfoBean.getDialFormat());
        dialDesk.setDialName(dialInfoBean.getDialName());
        dialDesk.setDownNum(dialInfoBean.getDownNum());
        dialDesk.setDialStyle(dialInfoBean.getDialStyle());
        dialDesk.setDialType(dialInfoBean.getDialType());
        dialDesk.setFilePath(dialInfoBean.getFilePath());
        dialDesk.setFileSize(dialInfoBean.getFileSize());
        dialDesk.setImagePath(dialInfoBean.getImagePath());
        dialDesk.setMd5(dialInfoBean.getMd5());
        dialDesk.setScreenType(dialInfoBean.getScreenType());
        dialDesk.setScreenSize(dialInfoBean.getScreenSize());
        dialDesk.setDialFormat(dialInfoBean.getDialFormat());
        dialDesk.setIsDownload(dialInfoBean.getIsDownload());
        dialDesk.setMac(dialInfoBean.getMac());
        return dialDesk.saveToDate();
    }
}
