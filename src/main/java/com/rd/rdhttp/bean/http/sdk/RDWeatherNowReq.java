/*
 * Collects the inputs of a current-weather query: b, t, a day count, location, mac, project and
 * language code. Each has a plain getter and setter. The four descriptive strings start empty,
 * while b and t start as null.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDWeatherNowReq {

    /** 应用ID*/
    private String b;

    /** 天数*/
    private int day;

    /** token*/
    private String t;

    /** 位置*/
    private String location = "";

    /** mac地址*/
    private String mac = "";

    /** 项目名称*/
    private String project = "";

    /** 语言地区编码*/
    private String lang = "";

    /**
     * Null until setApplicationId is called, unlike location, mac, project and lang.
     */
    public String getApplicationId() {
        return b;
    }

    /**
     * day is a primitive int and reads 0 when never set.
     */
    public int getDay() {
        return day;
    }

    public String getLang() {
        return lang;
    }

    /**
     * Starts as an empty string; the setter stores null if it is given null.
     */
    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }

    public String getProject() {
        return project;
    }

    /**
     * Null until setToken is called.
     */
    public String getToken() {
        return t;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setToken(String token) {
        this.t = token;
    }
}
