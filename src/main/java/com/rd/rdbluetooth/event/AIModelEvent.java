/*
 * Event holding one boolean set only in the constructor; with no setter, it cannot change
 * afterwards.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class AIModelEvent extends EventBean {

    private boolean responsed;

    public AIModelEvent(boolean responsed) {
        this.responsed = responsed;
    }

    public boolean isResponsed() {
        return responsed;
    }
}
