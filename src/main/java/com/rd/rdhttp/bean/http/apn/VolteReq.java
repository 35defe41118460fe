/*
 * Query for a VoLTE/VoWiFi configuration keyed by mobile country and network code strings.
 */
package com.rd.rdhttp.bean.http.apn;

/**
 * VoLTE/VoWiFi 配置查询
 */
public class VolteReq {

    private String mcc;

    private String mnc;

    /**
     * An int, so it is 0 when never set rather than null.
     */
    private int version;

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
