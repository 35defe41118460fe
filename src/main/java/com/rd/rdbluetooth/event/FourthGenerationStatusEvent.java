/*
 * Carries one int status fixed by the constructor; no setter exists, so it never changes.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class FourthGenerationStatusEvent extends EventBean {
    private int status;

    public FourthGenerationStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
