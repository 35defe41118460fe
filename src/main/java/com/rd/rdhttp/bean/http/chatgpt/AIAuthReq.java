/*
 * Request body for AI authorization. It identifies the device by mac address and firmware, UI and
 * API versions, and carries a channel, a token, a signature and a timestamp.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class AIAuthReq {
    private String channel;// App环境
    /**
     * The xxx.xxx.xxx format noted here is not enforced for any of the three version fields; any
     * string is stored.
     */
    private String firmwareVersion;// 固件版本号	格式要求：xxx.xxx.xxx
    private String mac;// mac地址
    /**
     * This class does not compute or verify the signature; the caller sets it like any other
     * field.
     */
    private String sign;// 签名
    /**
     * Stored as a long without conversion, so the value sent is exactly what the caller supplies.
     */
    private long timestamp;// unix时间戳
    private String token;// TOKEN
    private String uiVersion;// UI版本号	格式要求：xxx.xxx.xxx
    private String version;// api版本号	格式要求：xxx.xxx.xxx

    public String getChannel() {
        return channel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
