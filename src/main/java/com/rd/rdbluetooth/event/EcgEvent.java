/*
 * Carries an int state fixed by the constructor plus ECG readings and settings that are filled in
 * later through setters, all zero or null until then.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;
import java.util.ArrayList;

public class EcgEvent extends EventBean {
    private int state;
    private int ecgHeartRate;
    /**
     * Null until setEcgList is called. The setter keeps the caller's list itself, so later changes
     * to that list show through getEcgList.
     */
    private ArrayList<Integer> ecgList;
    private int ecgSpeed;
    private int ecgDimension;
    private int ecgRate;
    private int ecgGain;

    /**
     * Takes only state, so an event built this way has zero heart rate, speed, dimension, rate and
     * gain until each setter runs.
     */
    public EcgEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getEcgHeartRate() {
        return ecgHeartRate;
    }

    public void setEcgHeartRate(int ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }

    public int getEcgSpeed() {
        return ecgSpeed;
    }

    public void setEcgSpeed(int ecgSpeed) {
        this.ecgSpeed = ecgSpeed;
    }

    public int getEcgDimension() {
        return ecgDimension;
    }

    public void setEcgDimension(int ecgDimension) {
        this.ecgDimension = ecgDimension;
    }

    public int getEcgRate() {
        return ecgRate;
    }

    public void setEcgRate(int ecgRate) {
        this.ecgRate = ecgRate;
    }

    public int getEcgGain() {
        return ecgGain;
    }

    public void setEcgGain(int ecgGain) {
        this.ecgGain = ecgGain;
    }
}
