/*
 * Holds one medal entry: id, name, image path, type, unit, target type and target value. Each has
 * a plain getter and setter and no checks. Whatever fills the object decides its values.
 */
package com.rd.rdhttp.bean.http.user;

public class MedalRes {
    /**
     * 目标值
     */
    private int targetValue;
    /**
     * 勋章图标路径
     */
    private String medalImage;
    /**
     * 勋章id
     */
    private int medalId;
    /**
     * 勋章名字
     */
    private String medalName;
    /**
     * 勋章类型
     */
    private int medalType;

    /**
     * 勋章单位
     */
    private int medalUnit;

    /**
     * 目标类型
     */
    private int targetType;

    /**
     * Int fields read 0 when the source omits them, so an absent id and id 0 cannot be told apart.
     */
    public int getMedalId() {
        return medalId;
    }

    /**
     * medalImage and medalName stay null when not set.
     */
    public String getMedalImage() {
        return medalImage;
    }

    public String getMedalName() {
        return medalName;
    }

    /**
     * medalType, medalUnit and targetType are bare ints, and no constants here give their codes
     * meaning.
     */
    public int getMedalType() {
        return medalType;
    }

    public int getMedalUnit() {
        return medalUnit;
    }

    public int getTargetType() {
        return targetType;
    }

    /**
     * Compared against nothing in this class; any goal check happens elsewhere.
     */
    public int getTargetValue() {
        return targetValue;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public void setMedalImage(String medalImage) {
        this.medalImage = medalImage;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMedalUnit(int medalUnit) {
        this.medalUnit = medalUnit;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }
}
