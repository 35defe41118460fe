/*
 * Holds one breathing-training duration from a packet. The date is taken as today's date from
 * DateUtils.getTodayDateMillis, not from the packet.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;

/**
 * 呼吸
 */

public class NordicBreatheBean extends NordicBean {

    public long watchDate;
    public int breatheTime;

    public NordicBreatheBean(int[] data) {
        super(NordicBeanEnum.Breathe);
        watchDate = 0;
        breatheTime = 0;
        // Input shorter than 4 values keeps both fields at 0. Otherwise the duration is read
        // big-endian from the two values starting at index 2.
        if (data.length < 4) return;
        breatheTime = ByteUtils.readBigEndianShortFromInts(data, 2);
        watchDate = DateUtils.getTodayDateMillis();
    }

    public int getBreatheTime() {
        return breatheTime;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
