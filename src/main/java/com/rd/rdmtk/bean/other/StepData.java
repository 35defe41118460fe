package com.rd.rdmtk.bean.other;

/**
 * One step record of an MTK watch: the time (ms), steps, distance and calorie, as MtkStepBean and
 * MtkStepPartBean fill it.
 */
public class StepData {
    public long watchDate;
    public int step;
    public float distance;
    public float calorie;

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }
}
