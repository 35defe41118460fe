/*
 * Holds the device and screen details sent when asking for custom dial data, as a plain bean with
 * one getter and setter per field and no logic. The string fields start as empty strings and
 * deviceType starts at 0, so an unset request carries every value and none is null unless a setter
 * is given null.
 */
package com.rd.rdhttp.bean.http.watchdial;

public class CustomDialDataReq {

    /**
     * 1: rdmi 0：Lefun
     */
    private int deviceType = 0;
    /**
     * 屏幕形状：round-圆；square-方；edge-曲面
     */
    private String screenSize = "";
    /**
     * 屏幕尺寸：1.3,1.22...厂商名称
     */
    private String screenType = "";
    /**
     * 软件版本：同上
     */
    private String majorVersion = "";


    public int getDeviceType() {
        return deviceType;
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

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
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
