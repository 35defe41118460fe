/*
 * Token request body identifying the device by firmware version and mac address; the xxx.xxx.xxx
 * version format is noted but not checked.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * @Description 获取ChatGPT token
 */
public class BaiduChatGPTTokenReq {

    private String firmwareVersion;//固件版本号	格式要求：xxx.xxx.xxx
    private String mac;//mac地址

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
