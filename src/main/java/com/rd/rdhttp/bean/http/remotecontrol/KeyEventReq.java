/*
 * Carries one key press for the remote service: ak, keyid, kfid, mac and sn as text with no
 * defaults, so each field stays null until it is set.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>遥控器SDK按键事件请求参数</p>
 */

public class KeyEventReq {
    private String ak;//	调用Lltc平台的key
    private String keyid; // 按键ID
    /**
     * The codes listed here (1, 11, 12, 13) differ from the 1 and 2 listed for KeyReq and
     * DownloadReq, so check which list applies before reusing a kfid value.
     */
    private String kfid; // 遥控器类型
    //1空调遥控器 11风扇遥控器 12电视遥控器 13机顶盒
    private String mac; // 设备的mac地址
    private String sn; // WOM设备的sn码

    public String getAk() {
        return ak;
    }

    public String getKeyid() {
        return keyid;
    }

    public String getKfid() {
        return kfid;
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

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public void setKfid(String kfid) {
        this.kfid = kfid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
