/*
 * Holds a user's profile: account and identity strings, birthday and platform, plus body and goal
 * numbers whose defaults make a fresh object usable (10000 step goal, 170 cm, 60 kg, grade 1, with
 * sex and step length at -1). Sex is stored as an int code and is converted to and from localized
 * text through Android string resources, so getSexText and setSexText rely on the same Context
 * strings. Inch and pound views of height and weight are computed through UnitUtils on each call
 * and are not stored.
 */
package com.rd.rdbluetooth.bean;

import android.content.Context;

import com.rd.rdlanguage.R;
import com.rd.rdutils.UnitUtils;

public class UserBean {

    private String avatar="";//头像地址
    private String nickName="";//昵称
    private String account="";//账号--手机号或邮箱
    private String userId="";//用户id
    private String token="";//标识
    private String birthday="";//出生日期
    private String platform="0";//平台

    private int step_goal=10000;//步数目标
    private int sex=-1;//性别 1：男 0：女
    private int age=0;//年龄
    private int height=170;//身高-cm
    private int weight=60;//体重-kg
    private int gradeId=1;//等级id-默认为1
    /**
     * -1 stays until setStepLength is called; nothing here derives a step length from height.
     */
    private int stepLength=-1;//步长，默认是-1

    public String getAccount() {
        return account;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Converts the stored centimetres on every call, so the result follows any later setHeight.
     * Its rounding is whatever UnitUtils.cmToInch produces.
     */
    public int getHeightIn() {
        return UnitUtils.cmToInch(height);
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps code 1 to R.string.my_man and code 0 to R.string.my_woman. -1, or any other code, gives
     * R.string.not_set.
     */
    public String getSexText(Context context){
        if(sex==1){
            return context.getString(R.string.my_man);
        }else if(sex==0){
            return context.getString(R.string.my_woman);
        }else{
            return context.getString(R.string.not_set);
        }
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getStep_goal() {
        return step_goal;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Returns weight passed through UnitUtils.kgToLb, computed on each call. setWeight still takes
     * the kilogram value.
     */
    public int getWeightIn() {
        return UnitUtils.kgToLb(weight);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Inverse of getSexText. It compares the text with the localized strings from the given
     * Context, so it only matches text produced under the same language resources. Anything else,
     * including the not_set text, resets sex to -1. A null sexStr throws NullPointerException
     * because equals is called on it.
     */
    public void setSexText(Context context,String sexStr) {
        if(sexStr.equals(context.getString(R.string.my_man))){
            this.sex = 1;
        }else if(sexStr.equals(context.getString(R.string.my_woman))){
            this.sex = 0;
        }else{
            this.sex = -1;
        }
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setStep_goal(int step_goal) {
        // Clamps low goals: setStep_goal(3000) stores 4000, while 12000 is kept. There is no upper
        // limit, and the 10000 field default does not pass through this check.
        this.step_goal = step_goal;
        if(this.step_goal<4000){
            this.step_goal=4000;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
