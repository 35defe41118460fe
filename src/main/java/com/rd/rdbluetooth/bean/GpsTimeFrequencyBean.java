/*
 * Holds an enable flag, a start and end time split into hour and minute ints, and a frequency int,
 * all 0 or false until set.
 */
package com.rd.rdbluetooth.bean;

public class GpsTimeFrequencyBean {
    private boolean enable;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    /**
     * Stored as given with no lower bound, so the default 0 and negative values pass through
     * unchanged.
     */
    private int frequency;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
}
