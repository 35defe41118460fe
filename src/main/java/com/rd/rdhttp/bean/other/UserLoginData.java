/*
 * Holds the logged-in user as the server describes them. It groups identity and session (userId,
 * token, userName, platform), display data (nickname, avatar) and profile numbers (gradeId,
 * gender, height, weight, goalNum). The int fields default to 0 when the response omits them, so a
 * 0 cannot be told apart from a missing value.
 */
package com.rd.rdhttp.bean.other;

/**
 * 登录/用户信息
 */
public class UserLoginData {

    private String userId;

    /**
     * token is a plain string with no expiry kept alongside it. HeaderInterceptor and
     * AuthInterceptor send whatever the shared HeaderParams holds, not this field.
     */
    private String token;

    private String userName;

    private String nickname;

    private String avatar;

    private String platform;

    private int gradeId;

    /**
     * gender is an int code, and this class does not define what its values mean.
     */
    private int gender;

    private int height;

    private int weight;

    private int goalNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGoalNum() {
        return goalNum;
    }

    public void setGoalNum(int goalNum) {
        this.goalNum = goalNum;
    }
}
