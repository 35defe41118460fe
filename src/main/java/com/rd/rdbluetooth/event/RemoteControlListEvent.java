/*
 * Carries one boolean, change, fixed at construction and read back through isChange.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class RemoteControlListEvent extends EventBean {
    private boolean change;

    public RemoteControlListEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
