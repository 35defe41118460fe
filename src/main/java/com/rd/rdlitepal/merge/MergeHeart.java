/*
 * Merges heart-rate readings into one stored row per address and watch date, retrieved with
 * WatchHeartDB.getDayHeartRate. The list method feeds each bean through the single-item merge.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.db.WatchHeartDB;

import java.util.List;

public class MergeHeart {
    /**
     * 合并前大于等于200或小于等于0的数据都是坏数据，去除
     */
    public final boolean isValidHeartRate(float heartUnit) {
        return heartUnit > 0 && heartUnit < 200;
    }

    /**
     * A new row stores the incoming rate unchecked. An existing row is replaced only when the rate
     * differs and lies strictly between 0 and 200, so 0 and 200 are ignored while 199 replaces a
     * stored 72.
     */
    public final void mergeHeartRate(HeartRateBean heartRateBean) {
        String address = heartRateBean.getAddress();
        HeartRateBean heartBeanFromDb = WatchHeartDB.getDayHeartRate(address, heartRateBean.getWatchDate());
        if (heartBeanFromDb == null) {
            HeartRateBean heartRateBean1 = new HeartRateBean();
            heartRateBean1.setAddress(address);
            heartRateBean1.setWatchDate(heartRateBean.getWatchDate());
            heartRateBean1.setWatchHeartRate(heartRateBean.getWatchHeartRate());
            heartRateBean1.saveToDate();
        } else {
            if (heartBeanFromDb.getWatchHeartRate() != heartRateBean.getWatchHeartRate() && isValidHeartRate(heartRateBean.getWatchHeartRate())) {
                heartBeanFromDb.setWatchHeartRate(heartRateBean.getWatchHeartRate());
                heartBeanFromDb.saveToDate();
            }
        }
    }


    public final void mergeHeartRateList(List<HeartRateBean> heartRateBeanList) {
        if (heartRateBeanList != null && !heartRateBeanList.isEmpty()) {
            for (HeartRateBean heartRateBean : heartRateBeanList) {
                mergeHeartRate(heartRateBean);
            }
        }
    }


}
