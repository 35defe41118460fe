/*
 * Holds placement and style settings for a dial: x/y coordinates of the week, day, time, AM/PM and
 * month text, the dial's width, height, radius, type and background colour, a screen type string,
 * health icon and value positions, and several flags. It is a plain mutable holder, and every
 * setter stores its argument as given.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

/**
 * 表盘信息 bean
 */
public class WatchDialElementBean {
    /**
     * 数字
     */
    public static final int TYPE_DIGIT = 0;
    /**
     * 指针
     */
    public static final int TYPE_POINTER = 1;
    /**
     * The fields declared before weekX have no initializer: booleans start false, ints 0 and
     * healthType null, so a reader has to check healthType before iterating it.
     */
    private boolean hasHealthFunction;
    private boolean healthFunctionColorSetSinglely;
    private int healthIconX;
    private int healthIconY;
    /**
     * setHealthType stores the array by reference and the getter returns it the same way, so
     * changing its elements changes this bean.
     */
    private String[] healthType;
    private int healthValueX;
    private int healthValueY;
    private boolean replaceWatchDial;
    private int watchRadius;
    /**
     * Coordinate pairs start at 0 and are independent; nothing here keeps an element inside
     * watchWidth and watchHeight.
     */
    private int weekX = 0;
    private int weekY = 0;
    private int dayX = 0;
    private int dayY = 0;
    private int timeX = 0;
    private int timeY = 0;
    private int ampmX = 0;
    private int ampmY = 0;
    private int monthX = 0;
    private int monthY = 0;
    /**
     * The default 0 equals TYPE_DIGIT; setWatchType accepts any int, including values other than
     * the two constants.
     */
    private int watchType = 0;
    private int watchWidth = 0;
    private int watchHeight = 0;
    /**
     * bgColor is a plain int; nothing here fixes its colour format.
     */
    private int bgColor = 0;
    /**
     * Starts as an empty string rather than null.
     */
    private String screenType = "";
    /**
     * userTimePosition and timePosition are stored separately; nothing here links one to the
     * other.
     */
    private boolean userTimePosition = false;
    private int timePosition = 0;

    public int getAmpmX() {
        return ampmX;
    }

    public int getAmpmY() {
        return ampmY;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDayX() {
        return dayX;
    }

    public int getDayY() {
        return dayY;
    }

    public int getHealthIconX() {
        return healthIconX;
    }

    public int getHealthIconY() {
        return healthIconY;
    }

    public String[] getHealthType() {
        return healthType;
    }

    public int getHealthValueX() {
        return healthValueX;
    }

    public int getHealthValueY() {
        return healthValueY;
    }

    public int getMonthX() {
        return monthX;
    }

    public int getMonthY() {
        return monthY;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public int getTimeX() {
        return timeX;
    }

    public int getTimeY() {
        return timeY;
    }

    public int getWatchHeight() {
        return watchHeight;
    }

    public int getWatchRadius() {
        return watchRadius;
    }

    public int getWatchType() {
        return watchType;
    }

    public int getWatchWidth() {
        return watchWidth;
    }

    public int getWeekX() {
        return weekX;
    }

    public int getWeekY() {
        return weekY;
    }

    public boolean isHasHealthFunction() {
        return hasHealthFunction;
    }

    public boolean isHealthFunctionColorSetSinglely() {
        return healthFunctionColorSetSinglely;
    }

    public boolean isReplaceWatchDial() {
        return replaceWatchDial;
    }

    public boolean isUserTimePosition() {
        return userTimePosition;
    }

    public void setAmpmX(int i) {
        ampmX = i;
    }

    public void setAmpmY(int i) {
        ampmY = i;
    }

    public void setBgColor(int i) {
        bgColor = i;
    }

    public void setDayX(int i) {
        dayX = i;
    }

    public void setDayY(int i) {
        dayY = i;
    }

    public void setHasHealthFunction(boolean enabled) {
        hasHealthFunction = enabled;
    }

    public void setHealthFunctionColorSetSinglely(boolean enabled) {
        healthFunctionColorSetSinglely = enabled;
    }

    public void setHealthIconX(int i) {
        healthIconX = i;
    }

    public void setHealthIconY(int i) {
        healthIconY = i;
    }

    public void setHealthType(String[] types) {
        healthType = types;
    }

    public void setHealthValueX(int i) {
        healthValueX = i;
    }

    public void setHealthValueY(int i) {
        healthValueY = i;
    }

    public void setMonthX(int i) {
        monthX = i;
    }

    public void setMonthY(int i) {
        monthY = i;
    }

    /**
     * replaceWatchDial is only a stored flag; setting it does nothing else here.
     */
    public void setReplaceWatchDial(boolean replace) {
        replaceWatchDial = replace;
    }

    /**
     * A null argument is stored, so getScreenType can then return null despite the empty default.
     */
    public void setScreenType(String str) {
        screenType = str;
    }

    public void setTimePosition(int i) {
        timePosition = i;
    }

    public void setTimeX(int i) {
        timeX = i;
    }

    public void setTimeY(int i) {
        timeY = i;
    }

    public void setUserTimePosition(boolean enabled) {
        userTimePosition = enabled;
    }

    public void setWatchHeight(int i) {
        watchHeight = i;
    }

    public void setWatchRadius(int i) {
        watchRadius = i;
    }

    /**
     * Example: setWatchType(TYPE_POINTER) stores 1, and getWatchType then returns 1.
     */
    public void setWatchType(int i) {
        watchType = i;
    }

    public void setWatchWidth(int i) {
        watchWidth = i;
    }

    public void setWeekX(int i) {
        weekX = i;
    }

    public void setWeekY(int i) {
        weekY = i;
    }
}
