/*
 * Request body for looking up an APN configuration, sending the app and its version string, a
 * code, the firmware version, and the device's MAC and serial number.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * APN 配置查询
 */
public class ApnReq {

    /**
     * Every field is a plain string with no checks or defaults, so any value left unset stays
     * null.
     */
    private String version;

    private String app;

    private String code;

    private String firmwareVersion;

    private String mac;

    private String sn;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
