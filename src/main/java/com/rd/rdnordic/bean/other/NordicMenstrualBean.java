/*
 * Keeps cycle settings: an enable flag, a start date as separate year, month and day, a duration,
 * a cycle length, two reminder lead times and a reminder hour and minute. Every field defaults to
 * zero or false and is stored as given, with no range or date checks.
 */
package com.rd.rdnordic.bean.other;

public class NordicMenstrualBean {
    private boolean isEnable=false;
    /**
     * The start date is three plain ints, so month numbering and calendar validity (for example
     * day 31 in a 30-day month) are left to the caller.
     */
    private int startYear=0;
    private int startMonth=0;
    private int startDay=0;
    private int continuousDay=0;
    private int cycle=0;
    /**
     * The two lead-time fields and the reminder clock time are separate ints. Nothing here derives
     * one from another or from cycle.
     */
    private int menBefRemindDay=0;
    private int ovuBefRemindDay=0;
    private int remindHour=0;
    private int remindMinute=0;

    public int getContinuousDay() {
        return continuousDay;
    }

    public int getCycle() {
        return cycle;
    }

    public int getMenBefRemindDay() {
        return menBefRemindDay;
    }

    public int getOvuBefRemindDay() {
        return ovuBefRemindDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setMenBefRemindDay(int menBefRemindDay) {
        this.menBefRemindDay = menBefRemindDay;
    }

    public void setOvuBefRemindDay(int ovuBefRemindDay) {
        this.ovuBefRemindDay = ovuBefRemindDay;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }
}
