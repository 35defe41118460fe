/*
 * Holds one day's sleep summary keyed by dateKey, with a list of ReportSleepData reports and
 * start, end, deep, light and awake figures. Only getSleepTotal computes anything; the rest is
 * stored as given, and the reports list is not checked against the totals.
 */
package com.rd.rdlitepal.bean.history;

import java.util.ArrayList;
import java.util.List;

public class SleepDayBean {
    public String dateKey;
    public List<ReportSleepData> reports = new ArrayList<>();
    public long sleepStart = 0, sleepEnd = 0;
    public int deepSleep = 0, lightSleep = 0;
    public int awakeTime = 0, awakeCount = 0;

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public List<ReportSleepData> getReports() {
        return reports;
    }

    public void setReports(List<ReportSleepData> reports) {
        this.reports = reports;
    }

    /**
     * Returns this bean so the key can be set inline, as in list.add(new
     * SleepDayBean().setDateKey(key)).
     */
    public SleepDayBean setDateKey(String dateKey) {
        this.dateKey = dateKey;
        return SleepDayBean.this;
    }

    public long getSleepStart() {
        return sleepStart;
    }

    public void setSleepStart(long sleepStart) {
        this.sleepStart = sleepStart;
    }

    public long getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(long sleepEnd) {
        this.sleepEnd = sleepEnd;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    /**
     * Sum of deep and light sleep only, leaving out awakeTime; for example deep 120 and light 240
     * give 360.
     */
    public int getSleepTotal() {
        return deepSleep + lightSleep;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public String getDateKey() {
        return dateKey;
    }
}
