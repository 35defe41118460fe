/*
 * Event that passes OtherEvent's STATE_UPDATE_RECONNECT code to its parent, with or without an
 * extra string value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//升级重连通知
public class STATE_UPDATE_RECONNECT_Event extends OtherEvent {
    public STATE_UPDATE_RECONNECT_Event() {
        super(OtherEvent.STATE_UPDATE_RECONNECT);
    }

    public STATE_UPDATE_RECONNECT_Event(String value) {
        super(OtherEvent.STATE_UPDATE_RECONNECT,value);
    }
}
