/*
 * Holds one schedule setting as plain fields: an on/off flag, start and end times in hours and
 * minutes, a weeks value, a count and an interval. The defaults give a disabled schedule from 8:00
 * to 20:00 with interval 10 and weeks 0. Setters store any int unchecked, so the start may even
 * fall after the end.
 */
package com.rd.rdbluetooth.bean;

public class DrinkingBean {
    private boolean check=false;
    private int startHours=8;
    private int startMinutes=0;

    private int endHours=20;
    private int endMinutes=0;

    /**
     * Has no initializer, so it starts at 0, unlike the other numeric fields.
     */
    private int times;
    private int weeks= 0;
    private int timeInterval=10;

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

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getTimes() {
        return times;
    }

    public int getWeeks() {
        return weeks;
    }

    public boolean isCheck() {
        return check;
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

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }
}
