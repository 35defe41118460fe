/*
 * Holds one sleep summary record for a device and date: start and end timestamps, deep, light and
 * awake amounts, and the number of awakenings. getTimeAllSleep is the only method that computes
 * anything; the rest are accessors.
 */
package com.rd.rdlitepal.bean.table;

public class DaySleepBean extends BaseDataSupport {

    /*
     * 开始睡眠时间戳
     */
    private long timeStartSleep=0;
    /*
     * 结束睡眠时间戳
     */
    private long timeEndSleep=0;

    private int timeDeepSleep=0;
    private int timeLightSleep=0;
    private int timeAwake=0;
    private int awakeNumber=0;
    private String address;
    private String date;
    private String ym;


    /**
     * @return 总睡眠时间
     */
    public int getTimeAllSleep() {
        // Sums light and deep sleep only; awake time is not counted. For example, 120 deep plus
        // 300 light with 40 awake gives 420. No check ties this total to the start and end
        // timestamps.
        return timeLightSleep+timeDeepSleep;
    }


    public long getTimeStartSleep() {
        return timeStartSleep;
    }
    public void setTimeStartSleep(long timeStartSleep) {
        this.timeStartSleep = timeStartSleep;
    }

    public long getTimeEndSleep() {
        return timeEndSleep;
    }
    public void setTimeEndSleep(long timeEndSleep) {
        this.timeEndSleep = timeEndSleep;
    }

    public int getTimeDeepSleep() {
        return timeDeepSleep;
    }
    public void setTimeDeepSleep(int timeDeepSleep) {
        this.timeDeepSleep = timeDeepSleep;
    }

    public int getTimeLightSleep() {
        return timeLightSleep;
    }
    public void setTimeLightSleep(int timeLightSleep) {
        this.timeLightSleep = timeLightSleep;
    }

    public int getTimeAwake() {
        return timeAwake;
    }

    public void setTimeAwake(int timeAwake) {
        this.timeAwake = timeAwake;
    }

    public int getAwakeNumber() {
        return awakeNumber;
    }

    public void setAwakeNumber(int awakeNumber) {
        this.awakeNumber = awakeNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    /**
     * Unlike the other setters, it returns this. A caller can therefore write new
     * DaySleepBean().setDate(d).saveToDate() in one expression.
     */
    public DaySleepBean setDate(String date) {
        this.date = date;
        return this;
    }

    public String getYm() {
        return ym;
    }

    public void setYm(String ym) {
        this.ym = ym;
    }
}
