/*
 * Plain holder for one sleep report: a double quality score, int deep and light counts and a long
 * start time, each with a getter and setter and no range checks.
 */
package com.rd.rdlitepal.bean.history;

public class ReportSleepData {
    public double quality;
    public int deepMinutes;
    public long startTime;
    public int lightMinutes;


    public double getQuality() {
        return quality;
    }

    public int getDeepMinutes() {
        return deepMinutes;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getLightMinutes() {
        return lightMinutes;
    }


    public void setQuality(double quality) {
        this.quality = quality;
    }

    public void setDeepMinutes(int deepMinutes) {
        this.deepMinutes = deepMinutes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLightMinutes(int lightMinutes) {
        this.lightMinutes = lightMinutes;
    }
}
