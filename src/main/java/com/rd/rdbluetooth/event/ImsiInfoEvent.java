/*
 * Event bean holding a single boolean flag, set at construction and changeable later through its
 * setter.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class ImsiInfoEvent extends EventBean {

    private boolean getted=false;

    public ImsiInfoEvent(boolean getted) {
        super();
        this.getted=getted;
    }

    public boolean isGetted() {
        return getted;
    }

    public void setGetted(boolean getted) {
        this.getted = getted;
    }
}
