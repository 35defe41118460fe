/*
 * Event that passes OtherEvent's STATE_START_SYNC code to its parent, optionally with a string
 * value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//开始同步事件
public class STATE_START_SYNC_Event extends OtherEvent {

    public STATE_START_SYNC_Event() {
        super(OtherEvent.STATE_START_SYNC);
    }

    public STATE_START_SYNC_Event(String value) {
        super(OtherEvent.STATE_START_SYNC, value);
    }
}
