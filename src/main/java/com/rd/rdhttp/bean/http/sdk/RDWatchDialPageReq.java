/*
 * Describes one page request for watch dials, carrying screen data, dial type, firmware type, page
 * number, dial id, version filter, device and angle types, plus b and t. The four string constants
 * give the dial-type codes a caller can place in dialType. Unlike RDWatchDialNewReq, the string
 * fields other than majorVersion start as null.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDWatchDialPageReq {

    /**
     * The codes are strings, so they must be compared with equals rather than ==. Nothing in this
     * class limits dialType to these four values.
     */
    public static final String DIGIT_WATCH = "1";
    public static final String NEW_CUSTOM_WATCH= "-1";
    public static final String POINTER_WATCH = "0";
    public static final String CUSTOM_WATCH = "2";

    /**
     * Exposed as applicationId through its accessors.
     */
    private String b;
    /**
     * 分辨率
     * 240*240 待定
     * 320*380
     * 360*360
     */
    private String screenSize;
    /**
     * 手表表盘屏幕类型
     */
    private String screenType;
    /**
     * 用户token
     */
    private String t;
    /**
     * 表盘类型
     */
    private String dialType;
    /**
     * 设备固件类型
     */
    private String firmwareType;
    /**
     * 当前页面
     */
    private int page;
    /**
     * 表盘id
     */
    private String dialId;
    /**
     * 磁贴版本
     * 1.0
     */
    private String majorVersion = "1";

    /**
     * 版本过滤
     */
    private int version = 1;

    /**
     * 命令延迟类型
     * 1 不做命令延迟处理
     * 0 做命令延迟处理
     */
    private int deviceType = 0;

    /**
     * 表盘尺寸 1：方 0：圆
     */
    private int angleType = 0;

    /**
     * Returns 0 unless set.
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
     * Null until setDialId is called.
     */
    public String getDialId() {
        return dialId;
    }

    /**
     * Expected to hold one of the constants above, but any string is stored as given.
     */
    public String getDialType() {
        return dialType;
    }

    public String getFirmwareType() {
        return firmwareType;
    }

    /**
     * Defaults to "1".
     */
    public String getMajorVersion() {
        return majorVersion;
    }

    /**
     * page is a primitive int, so an unset request asks for page 0.
     */
    public int getPage() {
        return page;
    }

    /**
     * Null until set, unlike the empty-string default in RDWatchDialNewReq.
     */
    public String getScreenSize() {
        return screenSize;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getToken() {
        return t;
    }

    /**
     * Returns 1 unless set.
     */
    public int getVersion() {
        return version;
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

    public void setPage(int page) {
        this.page = page;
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

    public void setVersion(int version) {
        this.version = version;
    }
}
