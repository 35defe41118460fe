/*
 * Upserts sleep-mode entries into the first stored sleep record for the address and watch date,
 * found by WatchSleepDB.getFirstSleepOfTime. When none exists, a new record takes the incoming
 * mode and is saved.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.SleepBean;
import com.rd.rdlitepal.db.WatchSleepDB;

import java.util.List;

public class MergeSleep {

    public final void mergeSleep(SleepBean sleepBean) {
        String address = sleepBean.getAddress();
        SleepBean localSleep = WatchSleepDB.getFirstSleepOfTime(address, sleepBean.getWatchDate());
        if (localSleep == null) {
            localSleep = new SleepBean();
        }
        // The incoming mode always wins, with no validation and no comparison against the stored
        // value.
        localSleep.setAddress(address);
        localSleep.setWatchSleepMode(sleepBean.getWatchSleepMode());
        localSleep.setWatchDate(sleepBean.getWatchDate());
        localSleep.saveToDate();
    }


    public final void mergeSleepList(List<SleepBean> sleepBeanList) {
        if (sleepBeanList != null && !sleepBeanList.isEmpty()) {
            for (SleepBean sleepBean : sleepBeanList) {
                mergeSleep(sleepBean);
            }
        }
    }
}
