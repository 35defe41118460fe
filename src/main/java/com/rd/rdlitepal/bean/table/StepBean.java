/*
 * Records step totals for a device address at a long timestamp: step count, distance and calorie,
 * each with a plain getter and setter and no cross-field checks.
 */
package com.rd.rdlitepal.bean.table;

public class StepBean extends BaseDataSupport {

    private long watchDate;


    /**
     * An int here, whereas SportBean keeps its step count as a long.
     */
    private int watchStep;


    /**
     * Distance and calorie are floats with no unit or rounding applied by this class.
     */
    private float watchDistance;

    private float watchCalorie;

    /**
     * Null until set, since this field has no initializer; the numeric fields start at 0.
     */
    private String address;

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
