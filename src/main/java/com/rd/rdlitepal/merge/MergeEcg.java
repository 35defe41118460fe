/*
 * Copies incoming ECG records onto the stored record for the same address and watch date, found
 * through WatchEcgDB.getEcgToDate. A new record is created when none exists, and the result is
 * then saved.
 */
package com.rd.rdlitepal.merge;

import com.google.gson.Gson;
import com.rd.rdlitepal.bean.table.EcgBean;
import com.rd.rdlitepal.db.WatchEcgDB;

import java.util.List;

public class MergeEcg {

    public final Gson gson = new Gson();

    public final void mergeEcg(EcgBean ecgBean) {
        String address = ecgBean.getAddress();
        EcgBean ecgBeanFromDb = WatchEcgDB.getEcgToDate(address, ecgBean.getWatchDate());
        if (ecgBeanFromDb == null) {
            ecgBeanFromDb = new EcgBean();
        }

        // Every copied field is overwritten from the incoming bean, so a later record for a date
        // fully replaces the heart-rate summaries and both JSON payloads.
        ecgBeanFromDb.setAddress(address);
        ecgBeanFromDb.setAvgHr(ecgBean.getAvgHr());
        ecgBeanFromDb.setEcgDataJson(ecgBean.getEcgDataJson());
        ecgBeanFromDb.setEcgHrDataJson(ecgBean.getEcgHrDataJson());
        ecgBeanFromDb.setMaxHr(ecgBean.getMaxHr());
        ecgBeanFromDb.setMinHr(ecgBean.getMinHr());
        ecgBeanFromDb.setWatchDate(ecgBean.getWatchDate());
        // These four settings are always written as these constants, whatever values the incoming
        // bean carries.
        ecgBeanFromDb.setEcgSpeed(25);
        ecgBeanFromDb.setEcgGain(10);
        ecgBeanFromDb.setEcgRate(0);
        ecgBeanFromDb.setEcgDimension(0);
        ecgBeanFromDb.saveToDate();
    }


    public final void mergeEcgList(List<EcgBean> ecgBeanList) {
        if (ecgBeanList != null && !ecgBeanList.isEmpty()) {
            for (EcgBean ecgBean : ecgBeanList) {
                mergeEcg(ecgBean);
            }
        }
    }
}
