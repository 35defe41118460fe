/*
 * Records a date string, a list of per-hour show counts and the time of the last show, with plain
 * getters and setters and no logic.
 */
package com.rd.rdbluetooth.bean;

import java.util.List;

public class AdsShowBean {
    private String date = "";
    /**
     * Null until setList is called, so check it before iterating.
     */
    private List<HourShowBean> list;
    /**
     * Starts at 0 and takes whatever time value the caller stores.
     */
    private long lastShowTime = 0l;

    public String getDate() {
        return date;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public List<HourShowBean> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setList(List<HourShowBean> list) {
        this.list = list;
    }

    /**
     * One hour's count; hour and times both start at 0 and have no range check.
     */
    public static class HourShowBean {
        private int hour;
        private int times;

        public int getHour() {
            return hour;
        }

        public int getTimes() {
            return times;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }


}
