/*
 * User details returned by a third-party sign-in: userId, avatar and nickname. avatar and nickname
 * have the same names as fields of UserLoginReq, so they can be copied across one to one.
 */
package com.rd.rdhttp.bean.other;

/**
 * 第三方登录平台返回的用户信息
 */
public class OtherLoginBackData {

    private String userId;

    private String avatar;

    private String nickname;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
