/*
 * Carries one boolean, idle, fixed at construction and read through isIdle.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class PhoneStateEvent extends EventBean {
    private boolean idle;

    public PhoneStateEvent(boolean idle) {
        this.idle = idle;
    }

    public boolean isIdle() {
        return idle;
    }
}
