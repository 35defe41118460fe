/*
 * Event that passes OtherEvent's STATE_UNIT code to its parent, optionally with a string value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//单位变化事件
public class STATE_UNIT_Event extends OtherEvent {
    public STATE_UNIT_Event() {
        super(OtherEvent.STATE_UNIT);
    }

    public STATE_UNIT_Event(String value) {
        super(OtherEvent.STATE_UNIT,value);
    }
}
