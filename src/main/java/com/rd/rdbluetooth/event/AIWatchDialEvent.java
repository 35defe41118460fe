/*
 * Carries one int, set in the constructor and never changed, since no setter exists.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class AIWatchDialEvent extends EventBean {
    private int value;

    public AIWatchDialEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
