/*
 * Carries a VoLTE request made of b, t, the mcc and mnc codes, and an int version. Each value has
 * a plain getter and setter with no checks.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDVolteReq {

    private String b;

    /**
     * 国家号
     */
    private String mcc;

    /**
     * 网络号
     */
    private String mnc;

    /**
     * 用户token
     */
    private String t;

    /**
     * 1:VoLTE 1语音包  2:VoLTE 2语音包
     */
    private int version;

    public String getApplicationId() {
        return b;
    }

    /**
     * mcc and mnc are kept as text, so codes with leading zeros such as "01" stay distinct from
     * "1".
     */
    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getToken() {
        return t;
    }

    /**
     * Because version is a primitive int, it reads as 0 until setVersion is called; 0 is not one
     * of the two values listed on the field.
     */
    public int getVersion() {
        return version;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setToken(String token) {
        this.t = token;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
