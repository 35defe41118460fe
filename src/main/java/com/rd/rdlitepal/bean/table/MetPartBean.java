/*
 * Holds the same three values as MetBean, a device address, a long timestamp and a float MET
 * value, behind matching getters and setters.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */

public class MetPartBean extends BaseDataSupport {
    private String address;

    private long watchDate;

    /**
     * No initializer here, so an unset value reads as 0.0 just as it does in MetBean.
     */
    private float watchMet;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public float getWatchMet() {
        return watchMet;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchMet(float watchMet) {
        this.watchMet = watchMet;
    }
}
