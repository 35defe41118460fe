/*
 * Carries one int chosen at construction; getValue is its only accessor.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class CabinEQEvent extends EventBean {
    private int value;

    public CabinEQEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
