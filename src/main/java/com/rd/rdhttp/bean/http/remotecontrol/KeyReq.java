/*
 * Carries the parameters for fetching a remote's key data: ak, kfid, lang, mac and sn, all held as
 * text with no defaults or validation. The matching reply is KeyRes.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>遥控器SDK获取按键数据请求参数</p>
 */

public class KeyReq {
    private String ak; //调用Lltc平台的key
    private String kfid;// 遥控器类型 1:空调/置顶盒、2:小电视
    /**
     * Any string is stored; cn and en are the only listed values, and nothing here rejects others.
     */
    private String lang;// 语言类别_   //cn,en
    private String mac;// 设备的mac地址
    private String sn;// WOM设备的sn码

    public String getAk() {
        return ak;
    }

    public String getKfid() {
        return kfid;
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

    public void setKfid(String kfid) {
        this.kfid = kfid;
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
