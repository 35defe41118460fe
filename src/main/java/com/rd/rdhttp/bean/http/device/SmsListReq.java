/*
 * Request holding a firmware version and a language code. Both start null, and setLang does not
 * check the value against the codes listed on the field.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 短信模板请求
 */
public class SmsListReq {

    private String firmwareVersion;
    /**
     * zh-cn为中文回复，en为英文回复
     */
    private String lang;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLang() {
        return lang;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
