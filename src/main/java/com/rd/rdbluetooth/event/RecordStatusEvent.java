/*
 * Carries one int status set by the constructor; the class offers no way to change it.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class RecordStatusEvent extends EventBean {
    private int status;

    public RecordStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
