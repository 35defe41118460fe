/*
 * Event carrying a battery reading: the voltage, a coarse level, the charge state, a low-power
 * flag and whether a request has already been made. All of these are set through plain setters
 * with no range checks.
 */
package com.rd.rdbluetooth.bean.event;

import com.rd.rdutils.LogUtils;

public class BatteryEvent extends EventBean {
    private int battery = 0;//设备的电池电压，单位：mv,-1：表示解析异常
    private int batteryLevel = 0;//设备的电池电压等级 0-4级，0级最小
    private int batteryState = 0;//充电状态
    private boolean batteryGetted = false;//已经发起过获取电池请求，通过它判断电量获取结果是否改变
    private boolean lowPower = false;

    public int getBattery() {
        return battery;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public boolean isBatteryGetted() {
        return batteryGetted;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    /**
     * Each call logs the value through the error-level logger before storing it.
     */
    public void setBattery(int battery) {
        LogUtils.loge("BatteryEvent", "setBattery: battery=" + battery);
        this.battery = battery;
    }

    public void setBatteryGetted(boolean batteryGetted) {
        this.batteryGetted = batteryGetted;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }
}
