/*
 * Merges breathing-time readings into one stored row per address and watch date, looked up through
 * WatchBreatheDB.getDayBreathe. mergeBreatheList applies the same merge to each item in list
 * order.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;

import java.util.List;

public class MergeBreathe {
    /**
     * 合并前小于0或大于1440的数据都是坏数据，去除
     */
    public final boolean isValidBreathe(float breatheTime) {
        return breatheTime >= 0 && breatheTime <= 1440;
    }

    /**
     * A missing row is created from the incoming time without the range check. An existing row
     * changes only when the new time differs and lies in 0 to 1440 inclusive, so 1440 is accepted
     * and 1441 is dropped.
     */
    public final void mergeBreathe(BreatheBean breatheBean) {
        String address = breatheBean.getAddress();
        BreatheBean breatheBeanFromDb = WatchBreatheDB.getDayBreathe(address, breatheBean.getWatchDate());
        if (breatheBeanFromDb == null) {
            BreatheBean bpBean1 = new BreatheBean();
            bpBean1.setAddress(address);
            bpBean1.setWatchDate(breatheBean.getWatchDate());
            bpBean1.setBreatheTime(breatheBean.getBreatheTime());
            bpBean1.saveToDate();
        } else {
            if (breatheBeanFromDb.getBreatheTime() != breatheBean.getBreatheTime() && isValidBreathe(breatheBean.getBreatheTime())) {
                breatheBeanFromDb.setBreatheTime(breatheBean.getBreatheTime());
                breatheBeanFromDb.saveToDate();
            }
        }
    }

    public final void mergeBreatheList(List<BreatheBean> bpBeanList) {
        if (bpBeanList != null && !bpBeanList.isEmpty()) {
            for (BreatheBean bpBean : bpBeanList) {
                mergeBreathe(bpBean);
            }
        }
    }
}
