/*
 * Request body for remote-control registration. It carries the device identifiers ak, sn and mac,
 * the app and a code, plus two version strings. All seven fields are independent strings that stay
 * null until set.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 遥控注册
 */
public class RegisterReq {

    private String ak;

    private String sn;

    private String mac;

    private String app;

    private String code;

    /**
     * firmwareVersion and version are separate fields, so filling one does not fill the other.
     */
    private String firmwareVersion;

    private String version;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
