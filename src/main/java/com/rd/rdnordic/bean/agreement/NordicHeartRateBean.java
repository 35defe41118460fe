/*
 * Turns a live heart-rate packet, given as an int array, into a single reading stamped with the
 * phone's clock.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.DateUtils;

/*实时心率*/

/**
 * 实时心率
 *
 */
public class NordicHeartRateBean extends NordicBean {

    /**
     * 当前心率
     */
    public int heartRate;

    /**
     * 当前手环的时间
     */
    public long watchDate;

    public NordicHeartRateBean(int[] byteData) {
        super(NordicBeanEnum.HeartRate);
        this.watchDate = 0;
        this.heartRate = 0;
        // With fewer than three elements the bean keeps heart rate 0 and time 0. Otherwise element
        // 2 is taken as is, and the time comes from DateUtils.getCurrentSecondMillis at parse time
        // rather than from the packet.
        if (byteData.length < 3) return;
        heartRate = byteData[2];
        watchDate = DateUtils.getCurrentSecondMillis();
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
