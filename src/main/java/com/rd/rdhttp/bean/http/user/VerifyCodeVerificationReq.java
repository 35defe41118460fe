/*
 * Holds app, code and userName for checking a verification code, each with a plain getter and
 * setter.
 */
package com.rd.rdhttp.bean.http.user;

public class VerifyCodeVerificationReq {
    /**
     * 平台
     */
    private String app = "1";
    /**
     * Both start empty rather than null; setters store whatever they are given.
     */
    private String code = "";
    private String userName = "";

    public String getApp() {
        return app;
    }

    public String getCode() {
        return code;
    }

    public String getUserName() {
        return userName;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
