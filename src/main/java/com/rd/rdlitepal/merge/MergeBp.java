/*
 * Upserts blood-pressure readings per address and watch date. The stored row found by
 * WatchBpDB.getDayBP, or a new one, takes the incoming high and low values.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.db.WatchBpDB;

import java.util.List;

public class MergeBp {


    public final void mergeBp(BPBean bpBean) {
        String address = bpBean.getAddress();
        BPBean bpBeanFromDb = WatchBpDB.getDayBP(address, bpBean.getWatchDate());
        if (bpBeanFromDb == null) {
            bpBeanFromDb = new BPBean();
            bpBeanFromDb.setAddress(address);
            bpBeanFromDb.setWatchDate(bpBean.getWatchDate());
        }
        // Both values are copied without any range or change check, so every call rewrites and
        // saves the row.
        bpBeanFromDb.setWatchHp(bpBean.getWatchHp());
        bpBeanFromDb.setWatchLp(bpBean.getWatchLp());
        bpBeanFromDb.saveToDate();
    }


    public final void mergeBpList(List<BPBean> bpBeanList) {
        if (bpBeanList != null && !bpBeanList.isEmpty()) {
            for (BPBean bpBean : bpBeanList) {
                mergeBp(bpBean);
            }
        }
    }

}
