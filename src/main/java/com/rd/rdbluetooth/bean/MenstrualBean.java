/*
 * Mutable settings record for a menstrual reminder. It holds an on/off flag, a start date kept as
 * separate year, month and day ints, the continuousDay and cycle counts, how many days before
 * menstruation and ovulation to remind, and a reminder time as hour and minute. Every field starts
 * at zero or false, so a fresh instance is a disabled reminder with no date. No setter checks
 * ranges, so callers must supply valid calendar and clock values. toString lists every field for
 * logging.
 */
package com.rd.rdbluetooth.bean;

import androidx.annotation.NonNull;

public class MenstrualBean {

    /**
     * The field is named isEnable but is exposed through the JavaBean boolean pair isEnable() and
     * setEnable(boolean).
     */
    private boolean isEnable = false;
    private int startYear = 0;
    private int startMonth = 0;
    private int startDay = 0;
    private int continuousDay = 0;
    private int cycle = 0;
    private int menBefRemindDay = 0;
    private int ovuBefRemindDay = 0;
    /**
     * Hour and minute are kept as separate ints, and nothing here limits them to 0–23 or 0–59.
     */
    private int remindHour = 0;
    private int remindMinute = 0;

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

    /**
     * Fields appear in declaration order, and the result is always a non-null string, as the
     * annotation states.
     */
    @NonNull
    @Override
    public String toString() {
        return "MenstrualBean{" +
                "isEnable=" + isEnable +
                ", startYear=" + startYear +
                ", startMonth=" + startMonth +
                ", startDay=" + startDay +
                ", continuousDay=" + continuousDay +
                ", cycle=" + cycle +
                ", menBefRemindDay=" + menBefRemindDay +
                ", ovuBefRemindDay=" + ovuBefRemindDay +
                ", remindHour=" + remindHour +
                ", remindMinute=" + remindMinute +
                '}';
    }
}
