/*
 * Holds the sedentary reminder settings as plain mutable fields whose setters store values
 * unchecked. The window is bounded by whole hours only, since there are no minute fields. A new
 * instance reads as off, with zero hours, no weekday bits and zero warning time and steps.
 */
package com.rd.rdnordic.bean.other;

/**
 * Sedentary reminder: on/off, start and end hour, weekday bits, warning time and step count.
 */
public class NordicSedentaryBean {
    private boolean check;
    private int startHours;
    private int endHours;
    /**
     * The weekday bits are kept in one int, and any int is accepted.
     */
    private int weeks;
    private int warnTime;
    private int warnStep;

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

    public int getEndHours() {
        return endHours;
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(int warnTime) {
        this.warnTime = warnTime;
    }

    public int getWarnStep() {
        return warnStep;
    }

    public void setWarnStep(int warnStep) {
        this.warnStep = warnStep;
    }

}
