/*
 * Holds one day's sleep summary: a list of SleepReportData reports plus start, end, deep, light
 * and awake figures. It can also be built straight from a DaySleepBean row. Only getSleepTotal
 * computes anything; everything else is stored as given.
 */
package com.rd.rdlitepal.bean.history;

import com.rd.rdlitepal.bean.table.DaySleepBean;
import com.rd.rdlitepal.bean.table.SleepReportData;

import java.util.ArrayList;
import java.util.List;

public class SleepOneDayBean {
    public String dateKey;
    public List<SleepReportData> reports = new ArrayList<>();
    public long sleepStart = 0, sleepEnd = 0;
    public int deepSleep = 0, lightSleep = 0;
    public int awakeTime = 0, awakeCount = 0;


    public SleepOneDayBean() {

    }

    /**
     * Copies the six sleep figures and the date from the row. Reports stays an empty list, so
     * callers must add report entries themselves. A null row throws NullPointerException at the
     * first getter.
     */
    public SleepOneDayBean(DaySleepBean daySleepBean) {
        sleepStart = daySleepBean.getTimeStartSleep();
        sleepEnd = daySleepBean.getTimeEndSleep();
        deepSleep = daySleepBean.getTimeDeepSleep();
        lightSleep = daySleepBean.getTimeLightSleep();
        awakeTime = daySleepBean.getTimeAwake();
        awakeCount = daySleepBean.getAwakeNumber();

        dateKey = daySleepBean.getDate();
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public List<SleepReportData> getReports() {
        return reports;
    }

    public void setReports(List<SleepReportData> reports) {
        this.reports = reports;
    }

    /**
     * Returns this bean so a key can be set inside an expression.
     */
    public SleepOneDayBean setDateKey(String dateKey) {
        this.dateKey = dateKey;
        return SleepOneDayBean.this;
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
     * Adds deep and light sleep without awakeTime; for example deep 90 and light 210 give 300.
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
