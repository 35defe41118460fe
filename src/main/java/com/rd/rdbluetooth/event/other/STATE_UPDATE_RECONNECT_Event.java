package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//升级重连通知
public class STATE_UPDATE_RECONNECT_Event extends OtherEvent {
    public STATE_UPDATE_RECONNECT_Event() {
        super(10086);
    }

    public STATE_UPDATE_RECONNECT_Event(String value) {
        super(10086,value);
    }
}
