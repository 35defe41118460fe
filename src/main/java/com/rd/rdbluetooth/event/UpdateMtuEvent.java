/*
 * Event carrying whether an MTU update took place, read back through isUpdate.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class UpdateMtuEvent extends EventBean {
    private boolean update;

    public UpdateMtuEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
