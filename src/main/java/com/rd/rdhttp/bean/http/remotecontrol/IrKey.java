/*
 * Holds the single mac string returned by remote-control registration.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * 注册得到的遥控 key
 */
public class IrKey {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
