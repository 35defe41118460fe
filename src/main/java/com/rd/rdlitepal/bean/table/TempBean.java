/*
 * Records one temperature reading as a float with its device address and long timestamp, through
 * plain getters and setters.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */

public class TempBean extends BaseDataSupport {
    private String address;
    private long watchDate;
    /**
     * No unit conversion or range check; an unset value reads 0.0.
     */
    private float watchTemp;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public float getWatchTemp() {
        return watchTemp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchTemp(float watchTemp) {
        this.watchTemp = watchTemp;
    }
}
