/*
 * Records one sleep sample: device address, long timestamp and an int sleep mode, with three
 * constants naming the mode values 0, 1 and 2.
 */
package com.rd.rdlitepal.bean.table;

public class SleepBean extends BaseDataSupport {
    /**
     * 醒
     */
    public final static int MODE_AWAKE = 0;
    /**
     * 浅睡模式
     */
    public final static int MODE_LIGHT_SLEEP = 1;
    /**
     * 深睡模式
     */
    public final static int MODE_DEEP_SLEEP = 2;
    private String address;
    private long watchDate;
    /**
     * Defaults to 0, which equals MODE_AWAKE; the setter does not restrict values to the three
     * constants.
     */
    private int watchSleepMode;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public int getWatchSleepMode() {
        return watchSleepMode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchSleepMode(int watchSleepMode) {
        this.watchSleepMode = watchSleepMode;
    }

}
