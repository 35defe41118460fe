/*
 * Holds the fields of a third-party login: app, deviceType, platform, avatar, nickname and openId.
 * Each has a plain getter and setter. Every field starts non-null, with app and deviceType preset.
 */
package com.rd.rdhttp.bean.http.user;

public class UserOtherLoginReq {

    /**
     * 平台
     */
    private String app = "1";
    /**
     * 设备类型
     */
    private String deviceType = "android";

    /**
     * platform, avatar, nickname and openId all start as empty strings; only a setter can make one
     * null.
     */
    private String platform = "";

    private String avatar = "";

    private String nickname = "";

    private String openId = "";

    public String getApp() {
        return app;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns "android" unless setDeviceType has been called.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
