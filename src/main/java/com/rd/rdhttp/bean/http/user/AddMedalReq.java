/*
 * Records one earned medal as a watch mac, an int medal id and a long obtain time. Each has a
 * plain getter and setter.
 */
package com.rd.rdhttp.bean.http.user;

public class AddMedalReq {
    /**
     * 手表mac地址
     */
    private String mac;
    /**
     * 勋章id
     */
    private int medalId;
    /**
     * 获取时间
     */
    private long obtainTime;

    public String getMac() {
        return mac;
    }

    public int getMedalId() {
        return medalId;
    }

    /**
     * Reads 0 until set. The class does not fix the time unit; the caller supplies it.
     */
    public long getObtainTime() {
        return obtainTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setObtainTime(long obtainTime) {
        this.obtainTime = obtainTime;
    }
}
