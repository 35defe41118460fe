/*
 * Holds app, code and userName for a registration check, each with a plain getter and setter.
 */
package com.rd.rdhttp.bean.http.user;

public class UserQueryRegisterReq {
    /**
     * Same three fields and defaults as SendVerifyCodeReq and VerifyCodeVerificationReq.
     */
    private String app = "1";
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
