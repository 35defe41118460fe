/*
 * Event bundling a device's basic info, connection state and platform. Each part starts as a fresh
 * default object, so the getters return non-null until a setter stores null.
 */
package com.rd.rdbluetooth.bean.event;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.ble.BleStatus;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;

public class ChangesDeviceEvent extends EventBean {
    //蓝牙基本信息
    private BleBase mBleBase = new BleBase();
    //蓝牙连接状态
    private BleStatus mBleStatus = new BleStatus();
    //设备平台
    private DevicePlatform devicePlatform = new DevicePlatform();

    public BleBase getBleBase() {
        return mBleBase;
    }

    public BleStatus getBleStatus() {
        return mBleStatus;
    }


    public DevicePlatform getDevicePlatform() {
        return devicePlatform;
    }

    /**
     * The setters keep the passed reference, so later changes to that object are visible through
     * this event.
     */
    public void setBleBase(BleBase bleBase) {
        mBleBase = bleBase;
    }

    public void setBleStatus(BleStatus bleStatus) {
        mBleStatus = bleStatus;
    }

    public void setDevicePlatform(DevicePlatform devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

}
