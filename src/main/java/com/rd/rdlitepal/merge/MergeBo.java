/*
 * Merges incoming blood-oxygen readings into stored per-day rows. There is one row per address and
 * watch date, found through WatchBoDB.getDayBO.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.db.WatchBoDB;

import java.util.List;

public class MergeBo {
    /**
     * 合并前小于0%或大于100%的数据都是坏数据，去除
     */
    public final boolean isValidBo(float Bo) {
        return Bo >= 0 && Bo <= 100;
    }

    /**
     * When no row exists, the reading is saved as given without the range check. An existing row
     * is overwritten only if the value differs and passes isValidBo, so a stored 97 stays when 120
     * arrives.
     */
    public final void mergeBo(BOBean boBean) {
        String address = boBean.getAddress();
        BOBean boBeanFromDb = WatchBoDB.getDayBO(address, boBean.getWatchDate());
        if (boBeanFromDb == null) {
            BOBean boBean1 = new BOBean();
            boBean1.setAddress(address);
            boBean1.setWatchDate(boBean.getWatchDate());
            boBean1.setWatchBO(boBean.getWatchBO());
            boBean1.saveToDate();
        } else {
            if (boBeanFromDb.getWatchBO() != boBean.getWatchBO() && isValidBo(boBean.getWatchBO())) {
                boBeanFromDb.setWatchBO(boBean.getWatchBO());
                boBeanFromDb.saveToDate();
            }
        }
    }

    public final void mergeBoList(List<BOBean> bpBeanList) {
        if (bpBeanList != null && !bpBeanList.isEmpty()) {
            for (BOBean bpBean : bpBeanList) {
                mergeBo(bpBean);
            }
        }
    }
}
