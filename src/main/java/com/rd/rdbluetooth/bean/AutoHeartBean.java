/*
 * Holds an on/off flag, a start and end time each split into hour and minute fields, and an int
 * named time; all start at 0 or false.
 */
package com.rd.rdbluetooth.bean;

public class AutoHeartBean {
    private boolean check;
    /**
     * Hours and minutes are stored as given with no range check, so an end before the start, such
     * as 22:00 to 06:00, is kept unchanged.
     */
    private int start_h;
    private int start_m;
    private int end_h;
    private int end_m;
    private int time;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getStart_h() {
        return start_h;
    }

    public void setStart_h(int start_h) {
        this.start_h = start_h;
    }

    public int getStart_m() {
        return start_m;
    }

    public void setStart_m(int start_m) {
        this.start_m = start_m;
    }

    public int getEnd_h() {
        return end_h;
    }

    public void setEnd_h(int end_h) {
        this.end_h = end_h;
    }

    public int getEnd_m() {
        return end_m;
    }

    public void setEnd_m(int end_m) {
        this.end_m = end_m;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
