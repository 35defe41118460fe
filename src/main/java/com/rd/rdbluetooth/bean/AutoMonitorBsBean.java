/*
 * Holds an automatic monitoring schedule: an on/off flag that starts off, a window from 8:00 to
 * 22:00 and a time value of 30. All of these are plain fields with getters and setters.
 */
package com.rd.rdbluetooth.bean;

public class AutoMonitorBsBean {
    private boolean check =false;
    /**
     * Hours and minutes are separate ints with no range check. Nothing here ensures that the end
     * comes after the start.
     */
    private int start_h=8,start_m=0,end_h=22,end_m=0,time=30;

    public AutoMonitorBsBean() {}

    public int getEnd_h() {
        return end_h;
    }

    public int getEnd_m() {
        return end_m;
    }

    public int getStart_h() {
        return start_h;
    }

    public int getStart_m() {
        return start_m;
    }

    public int getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setEnd_h(int end_h) {
        this.end_h = end_h;
    }

    public void setEnd_m(int end_m) {
        this.end_m = end_m;
    }

    public void setStart_h(int start_h) {
        this.start_h = start_h;
    }

    public void setStart_m(int start_m) {
        this.start_m = start_m;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
