/*
 * Event carrying one integer vapour power value, fixed when constructed and read through getPower.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class VapourPowerEvent extends EventBean {
    private int power;

    public VapourPowerEvent(int power) {
        this.power = power;
    }

    public int getPower() {
        return power;
    }
}
