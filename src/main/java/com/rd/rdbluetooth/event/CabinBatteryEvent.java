/*
 * Mutable event reporting battery figures for three units: a cabin, a left headset and a right
 * headset, each with a battery value, a state and a battery level. There is only the default
 * constructor, so every field starts at 0 until its setter runs, and a receiver cannot tell an
 * unset field from a real zero. The nine fields are independent: no setter touches another field
 * and none checks ranges.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class CabinBatteryEvent extends EventBean {
    /**
     * Cabin group: battery, state and level are set separately, so a producer must fill all three
     * before handing the event on.
     */
    private int cabinBattery;
    private int cabinState;
    private int cabinBatteryLevel;

    /**
     * Left headset group, with the same three-value layout as the cabin group.
     */
    private int leftHeadsetBattery;
    private int leftHeadsetState;
    private int leftHeadsetBatteryLevel;

    /**
     * Right headset group, mirroring the left one field for field; the getters and setters below
     * follow the same one-to-one pairing.
     */
    private int rightHeadsetBattery;
    private int rightHeadsetState;
    private int rightHeadsetBatteryLevel;

    public int getCabinBattery() {
        return cabinBattery;
    }

    public int getCabinBatteryLevel() {
        return cabinBatteryLevel;
    }

    public int getCabinState() {
        return cabinState;
    }

    public int getLeftHeadsetBattery() {
        return leftHeadsetBattery;
    }

    public int getLeftHeadsetBatteryLevel() {
        return leftHeadsetBatteryLevel;
    }

    public int getLeftHeadsetState() {
        return leftHeadsetState;
    }

    public int getRightHeadsetBattery() {
        return rightHeadsetBattery;
    }

    public int getRightHeadsetBatteryLevel() {
        return rightHeadsetBatteryLevel;
    }

    public int getRightHeadsetState() {
        return rightHeadsetState;
    }

    public void setCabinBattery(int cabinBattery) {
        this.cabinBattery = cabinBattery;
    }

    public void setCabinBatteryLevel(int cabinBatteryLevel) {
        this.cabinBatteryLevel = cabinBatteryLevel;
    }

    public void setCabinState(int cabinState) {
        this.cabinState = cabinState;
    }

    public void setLeftHeadsetBattery(int leftHeadsetBattery) {
        this.leftHeadsetBattery = leftHeadsetBattery;
    }

    public void setLeftHeadsetBatteryLevel(int leftHeadsetBatteryLevel) {
        this.leftHeadsetBatteryLevel = leftHeadsetBatteryLevel;
    }

    public void setLeftHeadsetState(int leftHeadsetState) {
        this.leftHeadsetState = leftHeadsetState;
    }

    public void setRightHeadsetBattery(int rightHeadsetBattery) {
        this.rightHeadsetBattery = rightHeadsetBattery;
    }

    public void setRightHeadsetBatteryLevel(int rightHeadsetBatteryLevel) {
        this.rightHeadsetBatteryLevel = rightHeadsetBatteryLevel;
    }

    public void setRightHeadsetState(int rightHeadsetState) {
        this.rightHeadsetState = rightHeadsetState;
    }
}
