/*
 * Holds one record of a breatheTime integer with its watchDate timestamp and device address, saved
 * through BaseDataSupport. The accessors only store and return fields.
 */
package com.rd.rdlitepal.bean.table;

public class BreatheBean extends BaseDataSupport {

    private long watchDate;
    private int breatheTime;
    private String address;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getBreatheTime() {
        return breatheTime;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
