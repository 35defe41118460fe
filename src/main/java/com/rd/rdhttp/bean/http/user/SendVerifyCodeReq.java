/*
 * Holds app, code and userName for a verification-code request, each with a plain getter and
 * setter.
 */
package com.rd.rdhttp.bean.http.user;

public class SendVerifyCodeReq {
    /**
     * 平台
     */
    private String app = "1";
    /**
     * Both start as empty strings rather than null, though their setters store null if given it.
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
