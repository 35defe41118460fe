/*
 * Event that passes OtherEvent's STATE_TIME_CHANGED code to its parent, optionally with a string
 * value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//时间改变事件
public class STATE_TIME_CHANGED_Event extends OtherEvent {

    public STATE_TIME_CHANGED_Event() {
        super(OtherEvent.STATE_TIME_CHANGED);
    }

    public STATE_TIME_CHANGED_Event(String value) {
        super(OtherEvent.STATE_TIME_CHANGED,value);
    }
}
