/*
 * Registration request with three string fields that start with defaults. An untouched instance
 * holds app "1" and empty strings for firmware version and mac, never null.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 设备注册接口请求
 */
public class DeviceRegisterReq {
    /**
     * 品牌标识
     */
    private String app = "1";
    /**
     * 下位机的固件版本号, 注意格式, 有3位和4位的区别
     */
    private String firmwareVersion = "";
    /**
     * 设备唯一标识
     */
    private String mac = "";

    public String getApp() {
        return app;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Setters accept null, which replaces the non-null default.
     */
    public void setApp(String app) {
        this.app = app;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
