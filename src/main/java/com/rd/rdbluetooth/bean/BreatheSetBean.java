/*
 * Pairs an on/off flag with a list of hour and minute entries held in nested Data objects.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;

public class BreatheSetBean {
    private boolean check;
    /**
     * Starts empty rather than null, and getList returns the live list, so callers add entries to
     * it directly. Nothing sorts the times or removes duplicates.
     */
    private ArrayList<Data> list = new ArrayList<>();

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ArrayList<Data> getList() {
        return list;
    }

    public void setList(ArrayList<Data> list) {
        this.list = list;
    }

    public static class Data {
        private int hour;
        private int minute;

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }
}
