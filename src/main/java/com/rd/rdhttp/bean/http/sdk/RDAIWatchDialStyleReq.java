/*
 * Holds the three string values of a dial-style request, b, lang and t, each written and read
 * through its own setter and getter; none of them is checked or given a default.
 */
package com.rd.rdhttp.bean.http.sdk;

public class RDAIWatchDialStyleReq {
    /**
     * Exposed as applicationId through its accessors, so the field name and the accessor name
     * differ.
     */
    private String b;
    private String lang;
    private String t;

    public String getApplicationId() {
        return b;
    }

    public String getLang() {
        return lang;
    }

    public String getToken() {
        return t;
    }

    public void setApplicationId(String applicationId) {
        this.b = applicationId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setToken(String token) {
        this.t = token;
    }
}
