/*
 * Pairs a device address and a long timestamp with one string describing nearby cell towers, as a
 * plain getter and setter record.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */

public class GsmPartBean extends BaseDataSupport {

    private String address;
    /**
     * Stored as a single string; this class does not split or parse it.
     */
    private String nearbts;//临近基站
    private long watchDate;

    public String getAddress() {
        return address;
    }

    public String getNearbts() {
        return nearbts;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNearbts(String nearbts) {
        this.nearbts = nearbts;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
