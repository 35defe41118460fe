/*
 * Request for the card list. app defaults to "1" and deviceType to "NFC", so a new instance
 * already holds both values unless a caller overrides one of them.
 */
package com.rd.rdhttp.bean.http.nfc;

/**
 * <p>公交卡请求数据类</p>
 */
public class NfcCardListReq {

    private String app = "1";
    private String deviceType = "NFC";

    public String getApp() {
        return app;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
