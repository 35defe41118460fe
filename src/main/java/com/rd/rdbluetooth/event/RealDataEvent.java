/*
 * Carries a byte array by reference: neither the constructor nor getData copies it.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class RealDataEvent extends EventBean {
    private byte[] data;

    public RealDataEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
