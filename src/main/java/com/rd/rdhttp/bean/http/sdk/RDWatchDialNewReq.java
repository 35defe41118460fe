/*
 * Describes the watch a new-dial request is for: screen size and type, angle type, device type,
 * language, major version, plus b and t. Every string field except b and t starts non-null, so a
 * partly filled request never carries null for those. Each value has a plain getter and setter.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDWatchDialNewReq {


    /**
     * Reached only through getApplicationId and setApplicationId.
     */
    private String b;
    /**
     * 分辨率
     * 240*240 待定
     * 320*380
     * 360*360
     */
    private String screenSize = "";
    /**
     * 手表表盘屏幕类型 0 1 2，自己查分辨率，可以确定类型
     */
    private String screenType = "";
    /**
     * 用户token
     */
    private String t;
    /**
     * 磁贴版本
     * 1.0
     */
    private String majorVersion = "1";
    /**
     * 命令延迟类型
     * 1 不做命令延迟处理
     * 0 做命令延迟处理
     */
    private int deviceType = 0;

    /**
     * 尺寸 1：方 0：圆
     */
    private int angleType = 0;

    /**
     * 语言
     */
    private String lang = "";

    /**
     * Returns 0 unless set; the field comment lists 0 as one of its two shapes.
     */
    public int getAngleType() {
        return angleType;
    }

    public String getApplicationId() {
        return b;
    }

    /**
     * Returns 0 unless set.
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Starts as an empty string; the setter accepts null without a check.
     */
    public String getLang() {
        return lang;
    }

    /**
     * Defaults to the string "1", not to "1.0" as the field comment writes it.
     */
    public String getMajorVersion() {
        return majorVersion;
    }

    /**
     * Starts as an empty string. RDWatchDialPageReq leaves the same field null instead.
     */
    public String getScreenSize() {
        return screenSize;
    }

    /**
     * Starts as an empty string. Nothing ties it to screenSize or angleType; the caller must keep
     * the three consistent.
     */
    public String getScreenType() {
        return screenType;
    }

    public String getToken() {
        return t;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setToken(String token) {
        this.t = token;
    }
}
