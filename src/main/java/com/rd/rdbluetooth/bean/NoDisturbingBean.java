/*
 * Holds an on/off flag plus a start and end time, each split into hours and minutes ints, all zero
 * or false until their setters run.
 */
package com.rd.rdbluetooth.bean;

public class NoDisturbingBean {
    private boolean check;
    /**
     * No check ties start to end, so a window that crosses midnight, such as 23:00 to 07:00, is
     * stored as is, and so is one with equal start and end.
     */
    private int startHours;
    private int startMinutes;
    private int endHours;
    private int endMinutes;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStartHours() {
        return startHours;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }
}
