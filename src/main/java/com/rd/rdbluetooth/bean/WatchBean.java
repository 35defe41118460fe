/*
 * Holds watch setting values: boolean feature switches plus a reminder mode, time unit and bright
 * time, each with a default set where it is declared. Only the reminder mode and time unit setters
 * clamp their input; every other setter stores the value it is given.
 */
package com.rd.rdbluetooth.bean;

public class WatchBean {

    private boolean camera = false;
    private boolean checkApp = false;

    private int remindModel;

    private int timeUnit = 0;

    private int brightTime = 5;

    private boolean Weather = true;

    private boolean tiktok = false ;

    /**
     * Clamps into 0..2: -3 stores 0, 1 stays 1, 5 stores 2.
     */
    public void setRemindModel(int remindModel) {
        if (remindModel < 0) {
            this.remindModel = 0;
        } else {
           this.remindModel = Math.min(remindModel,2);
        }

    }

    public int getRemindModel() {
        return remindModel;
    }

    public int getTimeUnit() {
        return timeUnit;
    }

    /**
     * Clamps into 0..1, so any value above 1 stores 1 and any negative value stores 0.
     */
    public void setTimeUnit(int timeUnit) {
        if (timeUnit < 0) {
            this.timeUnit = 0;
        } else {
            this.timeUnit = Math.min(timeUnit,1);
        }

    }

    public boolean isCamera() {
        return camera;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean isCheckApp() {
        return checkApp;
    }

    public void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    public int getBrightTime() {
        return brightTime;
    }

    /**
     * No range check here, unlike the reminder mode and time unit.
     */
    public void setBrightTime(int brightTime) {
        this.brightTime = brightTime;
    }

    public void setWeather(boolean weather) {
        Weather = weather;
    }

    public boolean isWeather() {
        return Weather;
    }

    public void setTiktok(boolean tiktok) {
        this.tiktok = tiktok;
    }

    public boolean isTiktok() {
        return tiktok;
    }
}
