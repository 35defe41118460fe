/*
 * Request for the newest watch faces, filtered by firmware type, screen size and type, major
 * version, device type, shape and language. Every field except firmwareType has a default. An
 * unset request therefore holds empty strings, major version "1" and zeros for the two int
 * filters.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 最新表盘请求
 */
public class WatchDialNewReq {
    /**
     * 0：全部，1：本地，2：云端
     */
    private String firmwareType;
    /**
     * Screen size and type default to empty strings, not null, and no format is enforced on them.
     */
    private String screenSize ="";
    private String screenType="";
    private String majorVersion ="1";
    /**
     * 设备类型
     */
    private int    deviceType =0;
    /**
     * 设备圆形或矩形 0：表示全部 1：表示圆形 2：表示矩形
     */
    private int    angleType = 0;
    private String lang     = "";

    public int getAngleType() {
        return angleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getLang() {
        return lang;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    /**
     * No range check: a value outside the documented 0 to 2 is stored as given.
     */
    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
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
}
