/*
 * Stores an enable flag, a flag for whether a time window applies, and that window as start and
 * end hour and minute. All values are false or zero by default.
 */
package com.rd.rdnordic.bean.other;

public class NordicHandBrightBean {
    private boolean check=false;
    /**
     * The window fields are stored whatever this flag holds. Nothing here ties them together, so
     * callers decide whether to read them.
     */
    private boolean isSupportTime=false;
    private int startHours=0;
    private int startMinutes=0;
    private int endHours=0;
    private int endMinutes=0;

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
