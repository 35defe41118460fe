/*
 * Carries one int state fixed at construction and exposed only through getState.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class MySqlEvent extends EventBean {
    private int state;

    public MySqlEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
