/*
 * Decodes a GPS schedule from a raw byte packet: an on/off flag, a start and an end time of day,
 * and a repeat interval in minutes.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/*GPS定时定频率*/

/**
 * GPS定时定频率
 *
 */
public class NordicGpsTimeFrequencyBean extends NordicBean {
    /**
     * 是否开启
     */
    public boolean enable;

    /**
     * 开始小时
     */
    public int startHour;

    /**
     * 开始分钟
     */
    public int startMin;

    /**
     * 结束小时
     */
    public int endHour;

    /**
     * 结束分钟
     */
    public int endMin;

    /**
     * 频率(分钟)
     */
    public int frequency;

    public NordicGpsTimeFrequencyBean(byte[] dataBytes) {
        super(NordicBeanEnum.GpsTimeFrequency);
        // Packets shorter than eight bytes leave every field at its Java default, so the schedule
        // reads as disabled with all times zero.
        if (dataBytes.length < 8) return;
        // Bytes 2 to 7 are read as unsigned with & 0xff; only a flag byte of exactly 1 enables the
        // schedule, and any other value leaves it disabled.
        enable = (dataBytes[2] & 0xff) == 1;
        startHour = dataBytes[3] & 0xff;
        startMin = dataBytes[4] & 0xff;
        endHour = dataBytes[5] & 0xff;
        endMin = dataBytes[6] & 0xff;
        frequency = dataBytes[7] & 0xff;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public boolean isEnable() {
        return enable;
    }
}
