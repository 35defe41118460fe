/*
 * Holds the same values as StepBean, an address, a long timestamp, an int step count and float
 * distance and calorie, through matching getters and setters and with no checks between fields.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 支持分时数据
 */
public class StepPartBean extends BaseDataSupport {

    private String address;
    private long watchDate;
    /**
     * Accepts any int, negative included; with no setter call it reads 0.
     */
    private int watchStep;

    /**
     * Distance and calorie are stored unrounded as given and are not derived from the step count.
     */
    private float watchDistance;

    private float watchCalorie;

    public String getAddress() {
        return address;
    }

    public float getWatchCalorie() {
        return watchCalorie;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public float getWatchDistance() {
        return watchDistance;
    }

    public int getWatchStep() {
        return watchStep;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWatchCalorie(float watchCalorie) {
        this.watchCalorie = watchCalorie;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public void setWatchDistance(float watchDistance) {
        this.watchDistance = watchDistance;
    }

    public void setWatchStep(int watchStep) {
        this.watchStep = watchStep;
    }
}
