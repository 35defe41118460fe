/*
 * Carries a watch mac, an int obtain flag and a language code for a medal lookup, each with a
 * plain getter and setter.
 */
package com.rd.rdhttp.bean.http.user;

public class UserMedalReq {

    /**
     * 手表 mac
     */
    private String mac;
    /**
     * A primitive int, so an unset request sends 0. No constants here name its values.
     */
    private int obtain;
    /**
     * 语言地区
     */
    private String lang;

    public String getLang() {
        return lang;
    }

    public String getMac() {
        return mac;
    }

    public int getObtain() {
        return obtain;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setObtain(int obtain) {
        this.obtain = obtain;
    }
}
