/*
 * Request body for both password login and third-party login. userName, userPwd, countryCode and
 * loginType serve the password case. openId, avatar, nickname and platform serve the third-party
 * case, and avatar and nickname share their names with fields of OtherLoginBackData.
 */
package com.rd.rdhttp.bean.http.user;

/**
 * 登录请求 (密码为 MD5), 第三方登录时带 openId
 */
public class UserLoginReq {

    private String userName;

    private String userPwd;

    private String countryCode;

    private String loginType;

    /**
     * openId stays null for a password login. By default Gson leaves null fields out of the body,
     * so the request then has no openId key at all.
     */
    private String openId;

    private String avatar;

    private String nickname;

    private String platform;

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
