package com.rd.rdnordic.bean.other;

/**
 * One alarm: time, weekday bits (low 7 bits), label and on/off.
 */
public class NordicClockBean {
    private int hours;
    private int minutes;
    private int weeks;
    private int clockLabel;
    private boolean clockCheck;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getClockLabel() {
        return clockLabel;
    }

    public void setClockLabel(int clockLabel) {
        this.clockLabel = clockLabel;
    }

    public boolean isClockCheck() {
        return clockCheck;
    }

    public boolean getClockCheck() {
        return clockCheck;
    }

    public void setClockCheck(boolean clockCheck) {
        this.clockCheck = clockCheck;
    }

    /**
     * An empty slot of the watch's five alarm slots reads as all zeros and is left out.
     */
    public boolean isFilter() {
        return hours == 0 && minutes == 0 && weeks == 0 && clockLabel == 0 && !clockCheck;
    }
}
