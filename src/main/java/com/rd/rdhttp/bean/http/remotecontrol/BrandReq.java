/*
 * Carries the parameters of a brand lookup by device category: ak, device_id, lang, mac and sn,
 * all held as plain text with no defaults. The class only stores values, so any field left unset
 * stays null.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>根据设备类别获取品牌数据请求</p>
 */

public class BrandReq {

    private String ak;//	调用Lltc平台的key
    private String device_id;//	品牌类别
    /**
     * Any string is accepted; cn and en are the only values listed, and nothing here rejects
     * others.
     */
    private String lang;//	语言类别_	//cn,en
    private String mac;//	设备的mac地址
    private String sn;//	WOM设备的sn码

    public String getAk() {
        return ak;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
