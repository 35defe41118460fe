/*
 * A remote-control device with an id, a name and an integer type.
 */
package com.rd.rdpresenter.bean;

public class RemoteControlDevice {
    /**
     * deviceId starts as an empty string, unlike deviceName, which starts null.
     */
    public String deviceId="";
    public String deviceName;
    public int type;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
