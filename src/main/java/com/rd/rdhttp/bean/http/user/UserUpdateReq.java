/*
 * Carries a profile update: app, gender, goal steps, height, nickname and weight. The numeric
 * values are boxed Integers, so each can be left null when not being changed.
 */
package com.rd.rdhttp.bean.http.user;

public class UserUpdateReq {
    /**
     * 平台
     */
    private String app = "1";
    /**
     * 性别
     */
    private Integer gender;
    /**
     * 目标步数
     */
    private Integer goalNum;
    /**
     * 身高
     */
    private Integer height;
    /**
     * 昵称
     */
    private String nickname = "";
    /**
     * 体重
     */
    private Integer weight;

    public String getApp() {
        return app;
    }

    /**
     * Returns null until set, so assigning the result straight to an int throws
     * NullPointerException.
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * Same null rule as getGender: an unset goal stays null rather than 0.
     */
    public Integer getGoalNum() {
        return goalNum;
    }

    public Integer getHeight() {
        return height;
    }

    /**
     * Starts as an empty string, not null, unlike the Integer fields.
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * Null until set, as with height and gender.
     */
    public Integer getWeight() {
        return weight;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGoalNum(Integer goalNum) {
        this.goalNum = goalNum;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
