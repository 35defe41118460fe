/*
 * Asks which offline speech recognition model to use, identified by app, firmware version,
 * language and device MAC, all plain strings that stay null unless set.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 离线语音识别模型查询
 */
public class VoskModelReq {

    private String app;

    private String firmwareVersion;

    /**
     * The language is sent as given; nothing here normalizes its form.
     */
    private String lang;

    private String mac;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
