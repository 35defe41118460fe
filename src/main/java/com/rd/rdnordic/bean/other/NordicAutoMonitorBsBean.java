/*
 * Stores an on/off flag, a daily window given as start and end hour and minute, and a time
 * interval. All values are false or zero by default and are stored without validation.
 */
package com.rd.rdnordic.bean.other;

public class NordicAutoMonitorBsBean {
    /**
     * This is the enable switch read through isCheck. The window values are kept even while it is
     * false.
     */
    private boolean check=false;
    private int startHours=0;
    private int startMinutes=0;
    private int endHours=0;
    private int endMinutes=0;
    private int timeInterval=0;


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
}
