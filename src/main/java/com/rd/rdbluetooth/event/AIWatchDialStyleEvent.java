/*
 * Carries one boolean, changed, fixed when the event is built; the class has no setter.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class AIWatchDialStyleEvent extends EventBean {
    private boolean changed;

    public AIWatchDialStyleEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
