/*
 * Request body for fetching a device's ad configuration, filled in with an app, a code and a
 * firmware version, plus two int fields that have defaults.
 */
package com.rd.rdhttp.bean.http.app;

/**
 * @Description 设备广告配置接口
 */
public class AdsConfigReq {
    private String app;
    private String code;
    private String firmwareVersion;
    /**
     * Stays 0 unless setType is called.
     */
    private int type = 0;
    /**
     * Starts at 1, so it is sent as 1 unless setAbroad overrides it.
     */
    private int abroad =1;

    public int getAbroad() {
        return abroad;
    }

    public String getApp() {
        return app;
    }

    public String getCode() {
        return code;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getType() {
        return type;
    }

    public void setAbroad(int abroad) {
        this.abroad = abroad;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
