/*
 * Event that passes OtherEvent's STATE_WATCH_SETTING_CHANGE code to its parent, with or without an
 * extra string value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//设备功能发生了改变事件
public class STATE_WATCH_SETTING_CHANGE_Event extends OtherEvent {

    public STATE_WATCH_SETTING_CHANGE_Event() {
        super(OtherEvent.STATE_WATCH_SETTING_CHANGE);
    }

    public STATE_WATCH_SETTING_CHANGE_Event(String value) {
        super(OtherEvent.STATE_WATCH_SETTING_CHANGE,value);
    }
}
