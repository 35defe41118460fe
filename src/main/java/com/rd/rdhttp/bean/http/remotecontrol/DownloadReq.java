/*
 * Carries the parameters for requesting a download link: ak, kfid, mac, sn and tokens, all held as
 * text with no defaults or checks.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>遥控器SDK获取下载连接请求参数</p>
 */

public class DownloadReq {

    private String ak;//  //调用Lltc平台的key
    private String kfid;// 遥控器类型 1:空调/置顶盒、2:小电视
    private String mac;// 设备的mac地址
    private String sn;// WOM设备的sn码
    /**
     * Stored as given; this class neither builds nor verifies the agreed string, so a value that
     * is never set stays null.
     */
    private String tokens;// 我们服务器与调用者约定好的加密字串

    public String getAk() {
        return ak;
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

    public String getTokens() {
        return tokens;
    }

    public void setAk(String ak) {
        this.ak = ak;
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

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }
}
