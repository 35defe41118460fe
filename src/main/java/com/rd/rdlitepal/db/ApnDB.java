/*
 * Stores and queries APN entries by mobile country and network code, and checks whether the table
 * has been filled.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.AvailableApnBean;

import java.util.List;

import org.litepal.LitePal;

public class ApnDB {
    public static void deleteAll() {
        LitePal.deleteAll(AvailableApnBean.class);
    }

    public static List<AvailableApnBean> getApnList(String mcc, String mnc) {
        return LitePal.where("mcc = ? and mnc = ?", mcc, mnc).order("apnId asc").find(AvailableApnBean.class);
    }

    /**
     * Treats the table as filled once any row with this one fixed apnId exists; a null or empty
     * result means not filled.
     */
    public static boolean isXmlParsed() {
        List<AvailableApnBean> availableApnBeanList = queryByApnId("1621");
        return availableApnBeanList != null && !availableApnBeanList.isEmpty();
    }

    public static List<AvailableApnBean> queryByApnId(String apnId) {
        return LitePal.where("apnId = ?", apnId).order("apnId asc").find(AvailableApnBean.class);
    }


}
