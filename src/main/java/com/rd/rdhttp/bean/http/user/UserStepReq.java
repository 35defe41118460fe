/*
 * Reports one day's step count by app, country, date, watch mac, steps and timezone. Each has a
 * plain getter and setter. Only app has a default.
 */
package com.rd.rdhttp.bean.http.user;

public class UserStepReq {
    /**
     * 平台
     */
    private String app = "1";

    /** 地区*/
    private String country;

    /** 当天时间戳*/
    private long dateTime;

    /** 手表mac地址*/
    private String mac;

    /** 步数*/
    private int steps;

    /** 时区*/
    private int timezone;

    public String getApp() {
        return app;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Reads 0 until set, and the class does not fix its unit.
     */
    public long getDateTime() {
        return dateTime;
    }

    public String getMac() {
        return mac;
    }

    /**
     * An int, so counts above Integer.MAX_VALUE cannot be held.
     */
    public int getSteps() {
        return steps;
    }

    /**
     * Plain int, read as 0 when never set.
     */
    public int getTimezone() {
        return timezone;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
