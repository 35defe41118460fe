/*
 * Request body carrying an app identifier, a firmware version and a MAC address. DeviceRegisterReq
 * has the same three fields with defaults, but here all three start null.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 支付宝白名单请求
 */
public class AlipayWhiteListMacReq {
    private String app;
    private String firmwareVersion;
    private String mac;

    public String getApp() {
        return app;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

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
