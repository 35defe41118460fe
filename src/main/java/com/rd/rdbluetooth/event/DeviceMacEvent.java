/*
 * Event pairing a type code with a MAC string; ALIPAY_MAC (1) is the only code defined here, and
 * both values stay mutable after construction.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class DeviceMacEvent extends EventBean {

    public static final int ALIPAY_MAC = 1;
    /**
     * Stored exactly as passed in, null included.
     */
    private String mac;

    private int type;

    public DeviceMacEvent(int type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public int getType() {
        return type;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setType(int type) {
        this.type = type;
    }
}
