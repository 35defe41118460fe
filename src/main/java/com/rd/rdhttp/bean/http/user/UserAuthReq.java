/*
 * Request body for account authentication. It carries userName, userPwd, countryCode and
 * loginType, the same four account fields as the register and bind requests, plus a code string.
 * The class does not check that any of them is set.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 账号认证请求
 */
public class UserAuthReq {

    private String userName;

    private String userPwd;

    private String countryCode;

    private String loginType;

    /**
     * code is the one field here that the register request lacks.
     */
    private String code;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
