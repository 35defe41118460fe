/*
 * Pairs a device address and long timestamp with one string describing nearby Wi-Fi networks, as a
 * plain getter and setter record.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */

public class WifiPartBean extends BaseDataSupport {
    private String address;
    /**
     * Held as a single unparsed string and null until set.
     */
    private String wifis;
    private long watchDate;

    public String getAddress() {
        return address;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public String getWifis() {
        return wifis;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWifis(String wifis) {
        this.wifis = wifis;
    }
}
