/*
 * Weather query for a location string in a given language, tagged with the project and device MAC.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 天气查询
 */
public class WeatherNowReq {

    /**
     * Location is a single string; nothing here splits or checks it.
     */
    private String location;

    private String lang;

    /**
     * The only numeric field; it is 0 when never set, while the string fields stay null.
     */
    private int day;

    private String project;

    private String mac;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
