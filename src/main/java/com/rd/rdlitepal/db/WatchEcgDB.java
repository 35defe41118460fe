/*
 * Stores and queries ECG recordings per device address. saveEcgData turns raw heart-rate and
 * waveform lists into one EcgBean. It stores both lists as Gson JSON alongside heart-rate summary
 * values and the recording settings. The queries read such rows back by exact watchDate, by day,
 * or by isMerge = 0.
 */
package com.rd.rdlitepal.db;

import com.google.gson.Gson;
import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.history.EcgHrDataBean;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdutils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WatchEcgDB {
    public static EcgBean getEcgToDate(String address, long watchDate) {
        return LitePal.where("address = ? and watchDate = ?", address, String.valueOf(watchDate))
                .order("watchDate desc")
                .findFirst(EcgBean.class);
    }

    /**
     * Takes watchDate already as a string and passes it unchanged into the where clause.
     */
    public static EcgBean getEcgToDate(String address, String watchDate) {
        return LitePal.where("address = ? and watchDate = ?", address, watchDate)
                .order("watchDate desc")
                .findFirst(EcgBean.class);
    }

    /**
     * Every recording inside the day's 00:00:00 to 23:59:59 bounds, newest first.
     */
    public static List<EcgBean> getDayEcgList(String address, String date) {
        return LitePal.where("address = ? and watchDate between ? and ?", address,
                DateUtils.parseDateTimeMillis(date + " 00:00:00") + "",
                DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                .order("watchDate desc").find(EcgBean.class);
    }


    /**
     * At most num unmerged rows from any address, newest first. It is never null.
     */
    public static List<EcgBean> getEcgNotMergeData(int num) {
        List<EcgBean> ecgBeanList = LitePal.where("isMerge = ?", String.valueOf(0))
                .order("watchDate desc").limit(num)
                .find(EcgBean.class);
        return ecgBeanList == null ? new ArrayList<EcgBean>() : ecgBeanList;
    }

    public static boolean saveEcgData(String address, ArrayList<Integer> hrList, ArrayList<Integer> ecgList,long watchDate,int ecgSpeed,int ecgGain,int ecgRate,int ecgDimension) {
        // If either list is empty, nothing is saved and it returns false. A null list throws
        // NullPointerException.
        if (hrList.isEmpty() || ecgList.isEmpty()) {
            return false;
        }
        int avgHr = 0;
        int hrTotal = 0;
        int minHr = 0;
        int maxHr = 0;
        // Min and max consider only positive values and stay 0 when there are none, while the
        // total includes every entry.
        for(int hr:hrList){
            hrTotal += hr;
            if(hr>0){
                if (maxHr==0||maxHr<hr){
                    maxHr = hr;
                }
                if(minHr==0||minHr>hr){
                    minHr = hr;
                }
            }
        }
        // Integer division over every entry: for [70, 0, 80] the total of 150 gives avg 50, min
        // 70, max 80.
        avgHr = hrTotal / hrList.size();
        EcgBean ecgBean = new EcgBean();
        ecgBean.setAddress(address);
        Gson gson = new Gson();
        EcgDataBean ecgDataBean = new EcgDataBean();
        ecgDataBean.setEcgValues(ecgList);
        ecgBean.setEcgDataJson(gson.toJson(ecgDataBean));
        EcgHrDataBean ecgHrDataBean = new EcgHrDataBean();
        ecgHrDataBean.setHrValues(hrList);
        ecgBean.setEcgHrDataJson(gson.toJson(ecgHrDataBean));
        ecgBean.setMaxHr(maxHr);
        ecgBean.setMinHr(minHr);
        ecgBean.setAvgHr(avgHr);
        ecgBean.setWatchDate(watchDate);
        ecgBean.setEcgSpeed(ecgSpeed);
        ecgBean.setEcgGain(ecgGain);
        ecgBean.setEcgRate(ecgRate);
        ecgBean.setEcgDimension(ecgDimension);
        // A fresh bean is built each call; nothing here looks up an existing row for the same
        // watchDate.
        return ecgBean.saveToDate();
    }
}
