/*
 * Holds one sleep report line for a device address: a long timestamp, an int start time, an int
 * sleep mode, a long sleep time, a double percentage and a string date. The values are only stored
 * and returned; nothing computes the percentage or keeps the two dates in step.
 */
package com.rd.rdlitepal.bean.table;

/**
 * 数据模型
 */

public class SleepReportData extends BaseDataSupport {

    /**
     * watchDate and the string date are independent fields; setting one does not update the other.
     */
    private long watchDate;


    private int startTime;


    /**
     * Named sleepModel, unlike watchSleepMode in SleepBean; nothing here limits it to SleepBean's
     * mode constants.
     */
    private int sleepModel;


    private long sleepTime;

    /**
     * Stored as given with no 0-to-100 or 0-to-1 range enforced.
     */
    private double percent;

    private String date;

    private String address;

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public double getPercent() {
        return percent;
    }

    public int getSleepModel() {
        return sleepModel;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setSleepModel(int sleepModel) {
        this.sleepModel = sleepModel;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }
}
