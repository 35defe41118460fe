/*
 * Registration reply that carries back only the device MAC string.
 */
package com.rd.rdhttp.bean.http.device;

/**
 * 设备注册结果
 */
public class DeviceRegisterRes {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
