/*
 * Event carrying whether a MAC write succeeded, fixed when constructed and read through isSuccess.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class WriteMacEvent extends EventBean {
    private boolean success;

    public WriteMacEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
