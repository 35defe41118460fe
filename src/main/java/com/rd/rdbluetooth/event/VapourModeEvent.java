/*
 * Event carrying one integer vapour mode value, fixed when constructed and read through getMode.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class VapourModeEvent extends EventBean {
    private int mode;

    public VapourModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
