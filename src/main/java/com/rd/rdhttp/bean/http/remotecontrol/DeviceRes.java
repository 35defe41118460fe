/*
 * One device type returned by the remote-control cloud, with a numeric id, a name and a logo. Gson
 * maps JSON keys to field names here, so renaming device_name would stop that field being filled.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 遥控设备类型
 */
public class DeviceRes {

    private int id;

    private String device_name;

    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
