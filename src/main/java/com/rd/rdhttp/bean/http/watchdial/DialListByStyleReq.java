/*
 * Collects the filters for one page of dials of a given style: watch angle, device type, style
 * code, firmware type, language, watch mac, software version and screen details. It is a plain
 * bean with a getter and setter per field and no checks, so any int or string, null included, is
 * stored as given. Every string starts empty and every int starts at 0, so an unset request asks
 * for angle 0, device type 0 and page 0.
 */
package com.rd.rdhttp.bean.http.watchdial;

/**
 * 表盘列表 （按样式分类）
 */

public class DialListByStyleReq {
    /**
     * 手表角度 0-圆形1-经典方形2-默认方形
     */
    private int angleType = 0;
    /**
     * 1：rdmi 0：Lefun
     */
    private int deviceType = 0;
    /**
     * 表盘样式 BIG-大数字表盘 FLOATING-固定行复杂表盘 ACTIVITY-活动管理表盘 SPARE-杂表
     */
    private String dialStyle = "";
    /**
     * 类型id
     */
    private String firmwareType = "";
    /**
     * 语言（2,3...）
     */
    private String lang = "";
    /**
     * 手表mac
     */
    private String mac = "";
    /**
     * 软件版本：同上
     */
    private String majorVersion = "";
    /**
     * 页数
     */
    private int pageNum = 0;
    /**
     * 屏幕形状：round-圆；square-方；edge-曲面
     */
    private String screenSize = "";
    /**
     * 屏幕尺寸：1.3,1.22...厂商名称
     */
    private String screenType = "";

    public int getAngleType() {
        return angleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDialStyle() {
        return dialStyle;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    /**
     * angleType accepts any int; the field comment lists only 0, 1 and 2, and nothing here rejects
     * other values.
     */
    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDialStyle(String dialStyle) {
        this.dialStyle = dialStyle;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * pageNum is stored without bounds; the default 0 stays when it is never set, and negative
     * values pass through as well.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
