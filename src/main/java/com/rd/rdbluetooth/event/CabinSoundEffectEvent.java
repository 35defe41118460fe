/*
 * Carries one int value given to the constructor, with no setter to change it later.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class CabinSoundEffectEvent extends EventBean {
    private int value;

    public CabinSoundEffectEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
