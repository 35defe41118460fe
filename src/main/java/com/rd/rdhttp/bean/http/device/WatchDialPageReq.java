/*
 * Paged request for a list of watch faces. It combines a dial ID, dial type, firmware type, page
 * number, screen size and colour type with version, device type and shape filters. Only
 * majorVersion, version, deviceType and angleType have defaults. The strings dialId through
 * screenType start null, and page starts at 0.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 表盘列表请求
 */
public class WatchDialPageReq {

    private String dialId;
    /**
     * 0：全部 1：热门 2：自定义 3：最新
     */
    private String  dialType;
    /**
     * 0：全部，1：本地，2：云端
     */
    private String  firmwareType;
    /**
     * 当前页码
     */
    private int     page;
    /**
     * 表盘分辨率
     * 194*368
     * 240*240
     * 240*284
     * 320*385
     * 368*448
     * 360*360
     */
    private String  screenSize;
    /**
     * 0 黑
     * 1 白
     */
    private String  screenType;
    /**
     * Major version is a string defaulting to "1", while version is a separate int that also
     * defaults to 1. The two are stored independently.
     */
    private String  majorVersion = "1";
    private int     version = 1;
    /**
     * 设备类型
     */
    private int    deviceType = 0;
    /**
     * 设备圆形或矩形 0：表示全部 1：表示圆形 2：表示矩形
     */
    private int    angleType  = 0;

    public int getAngleType() {
        return angleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDialId() {
        return dialId;
    }

    public String getDialType() {
        return dialType;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public int getPage() {
        return page;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getVersion() {
        return version;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public void setFirmwareType(String firmwareType) {
        this.firmwareType = firmwareType;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    /**
     * Page is taken as given with no lower bound, so an unset request holds page 0.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Nothing checks that the size matches one of the listed resolutions.
     */
    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
