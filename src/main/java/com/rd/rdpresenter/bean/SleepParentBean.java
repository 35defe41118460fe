/*
 * Data holder for a sleep chart: total minutes, deep and light sleep figures, and the column
 * entries.
 */
package com.rd.rdpresenter.bean;

import java.util.List;

public class SleepParentBean {
    public int totalMinutes;
    /**
     * deepSleep and lightSleep are floats stored as given. Nothing ties them to totalMinutes or
     * sleepList.
     */
    public float deepSleep;
    public float lightSleep;
    public List<MoreColumnarData> sleepList;

    public float getDeepSleep() {
        return deepSleep;
    }

    public float getLightSleep() {
        return lightSleep;
    }

    public List<MoreColumnarData> getSleepList() {
        return sleepList;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setDeepSleep(float deepSleep) {
        this.deepSleep = deepSleep;
    }

    public void setLightSleep(float lightSleep) {
        this.lightSleep = lightSleep;
    }

    public void setSleepList(List<MoreColumnarData> sleepList) {
        this.sleepList = sleepList;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }
}
