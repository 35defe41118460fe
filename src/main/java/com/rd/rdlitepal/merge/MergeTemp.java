/*
 * Merges body-temperature readings into one stored row per address and watch date, fetched with
 * WatchTempDB.getDayTemp. Values outside the valid range are discarded.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchTempDB;

import java.util.List;

public class MergeTemp {
    /**
     * 合并前大于等于50或小于等于30C的数据都是坏数据，去除
     */
    public final boolean isValidTemp(float tempValues) {
        return tempValues > 30 && tempValues < 50;
    }



    public final void mergeTemp(TempBean tempBean) {
        String address = tempBean.getAddress();
        TempBean tempBeanFromDb = WatchTempDB.getDayTemp(address, tempBean.getWatchDate());
        if(tempBeanFromDb == null){
            // Unlike the other range-checked merges in this package, the check also guards the
            // insert path, so a first reading of 30 or 52 for a date is never stored.
            if(!isValidTemp(tempBean.getWatchTemp())){
                return;
            }
            TempBean tempBean1 = new TempBean();
            tempBean1.setAddress(address);
            tempBean1.setWatchDate(tempBean.getWatchDate());
            tempBean1.setWatchTemp(tempBean.getWatchTemp());
            tempBean1.saveToDate();
        }else {
            // A stored 36.5 becomes 37.2 when that value arrives, while an identical value skips
            // the write.
            if(tempBeanFromDb.getWatchTemp() != tempBean.getWatchTemp() && isValidTemp(tempBean.getWatchTemp())){
                tempBeanFromDb.setWatchTemp(tempBean.getWatchTemp());
                tempBeanFromDb.saveToDate();
            }
        }
    }

    public final void mergeTempList(List<TempBean> tempBeanList) {
        if (tempBeanList != null && !tempBeanList.isEmpty()) {
            for (TempBean tempBean : tempBeanList) {
                mergeTemp(tempBean);
            }
        }
    }


}
