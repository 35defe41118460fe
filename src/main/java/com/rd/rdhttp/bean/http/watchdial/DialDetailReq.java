/*
 * Carries the dial id and phone language for a dial-detail request; both fields have no default
 * and stay null until their setters are called.
 */
package com.rd.rdhttp.bean.http.watchdial;

/**
 * 表盘详情
 */

public class DialDetailReq {
    /**
     * 表盘id
     */
    private String dialId;
    /**
     * 上传手机语言
     */
    private String lang;

    public String getDialId() {
        return dialId;
    }

    public String getLang() {
        return lang;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
