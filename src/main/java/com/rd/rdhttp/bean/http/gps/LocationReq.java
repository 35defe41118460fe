/*
 * Collects the parameters of a wifi location request as fifteen String fields with getters and
 * setters and no logic. None of the fields has a default, so any field left unset stays null. The
 * class does not join, check or encode any value, which leaves that work to whoever fills it in
 * before the request is sent.
 */
package com.rd.rdhttp.bean.http.gps;

/**
 * <p>wifi定位请求参数</p>
 */
public class LocationReq {
    /**
     * The mode is held as text, so the values are the strings "0" and "1", not numbers.
     */
    private String accesstype;//0		手机网卡请求http，		1		网卡请求wifi
    private String bts;
    private String cdma;
    private String idfa;
    private String imei;
    private String imsi;
    /**
     * Stored exactly as given; this class neither supplies nor checks the key, so a caller that
     * never sets it leaves null here.
     */
    private String key;// wifi定位服务的key
    /**
     * The caller must join the addresses before setting them, for example two addresses a and b
     * become "a|b". setMacs stores the joined string unchanged.
     */
    private String macs;// 多个mac地址，以"|"分隔
    private String mmac;
    private String nearbts;
    private String network;
    /**
     * The setter does not validate, so any value other than the two formats named is stored
     * unchanged.
     */
    private String output;//返回数据形式  json或xml
    private String serverip;
    private String smac;
    private String tel;

    public String getAccesstype() {
        return accesstype;
    }

    public String getBts() {
        return bts;
    }

    public String getCdma() {
        return cdma;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getKey() {
        return key;
    }

    public String getMacs() {
        return macs;
    }

    public String getMmac() {
        return mmac;
    }

    public String getNearbts() {
        return nearbts;
    }

    public String getNetwork() {
        return network;
    }

    public String getOutput() {
        return output;
    }

    public String getServerip() {
        return serverip;
    }

    public String getSmac() {
        return smac;
    }

    public String getTel() {
        return tel;
    }

    public void setAccesstype(String accesstype) {
        this.accesstype = accesstype;
    }

    public void setBts(String bts) {
        this.bts = bts;
    }

    public void setCdma(String cdma) {
        this.cdma = cdma;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMacs(String macs) {
        this.macs = macs;
    }

    public void setMmac(String mmac) {
        this.mmac = mmac;
    }

    public void setNearbts(String nearbts) {
        this.nearbts = nearbts;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setServerip(String serverip) {
        this.serverip = serverip;
    }

    public void setSmac(String smac) {
        this.smac = smac;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
