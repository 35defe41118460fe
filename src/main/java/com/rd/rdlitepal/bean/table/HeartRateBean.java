/*
 * Records one heart-rate reading: the device address, a long timestamp and the rate as an int,
 * each with a plain getter and setter.
 */
package com.rd.rdlitepal.bean.table;

public class HeartRateBean extends BaseDataSupport {

    private String address;
    private long watchDate;
    /**
     * Any int is accepted; with no setter call it stays 0.
     */
    private int watchHeartRate;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public int getWatchHeartRate() {
        return watchHeartRate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchHeartRate(int watchHeartRate) {
        this.watchHeartRate = watchHeartRate;
    }
}
