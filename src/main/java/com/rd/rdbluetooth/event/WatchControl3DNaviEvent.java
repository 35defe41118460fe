/*
 * Event carrying one integer command for 3D navigation control, fixed when constructed and read
 * through getCommand.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.EventBean;

public class WatchControl3DNaviEvent extends EventBean {
    private int command;

    public WatchControl3DNaviEvent(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
