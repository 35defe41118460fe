/*
 * Carries a single boolean named change, fixed at construction and read back through isChange.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class ActivityTrackSettingEvent extends EventBean {
    private boolean change;

    public ActivityTrackSettingEvent(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
