/*
 * Request body for the remote-control device-type query, carrying ak, sn and mac as plain strings
 * that are only stored and read back, with no checks.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 遥控设备类型查询
 */
public class DeviceReq {

    private String ak;

    private String sn;

    private String mac;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
