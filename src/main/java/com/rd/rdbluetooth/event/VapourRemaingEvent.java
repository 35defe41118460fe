/*
 * Event carrying two remaining-amount counters, set together in the constructor and changeable
 * separately afterwards.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class VapourRemaingEvent extends EventBean {
    private int remainingVapour;
    private int remainingMum;

    /**
     * Argument order matters: vapour comes first, then mum. Both are ints stored without checks,
     * so swapped arguments compile without any error.
     */
    public VapourRemaingEvent(int remainingVapour, int remainingMum) {
        this.remainingVapour = remainingVapour;
        this.remainingMum = remainingMum;
    }

    public int getRemainingMum() {
        return remainingMum;
    }

    public int getRemainingVapour() {
        return remainingVapour;
    }

    public void setRemainingMum(int remainingMum) {
        this.remainingMum = remainingMum;
    }

    public void setRemainingVapour(int remainingVapour) {
        this.remainingVapour = remainingVapour;
    }
}
