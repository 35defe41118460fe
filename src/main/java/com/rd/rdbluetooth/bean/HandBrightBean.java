/*
 * Holds an on/off flag, a flag for whether a time window applies, and start and end times. By
 * default the window spans the whole day from 0:00 to 23:59, with both flags false. Setters store
 * values unchecked and never affect one another.
 */
package com.rd.rdbluetooth.bean;

public class HandBrightBean {
    private boolean check=false;
    /**
     * Separate from check, so the time window is kept whether or not the feature is switched on.
     */
    private boolean isSupportTime=false;

    private int startHours=0;
    private int startMinutes=0;

    private int endHours=23;
    private int endMinutes=59;

    public int getEndHours() {
        return endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public int getStartHours() {
        return startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isSupportTime() {
        return isSupportTime;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public void setSupportTime(boolean supportTime) {
        isSupportTime = supportTime;
    }
}
