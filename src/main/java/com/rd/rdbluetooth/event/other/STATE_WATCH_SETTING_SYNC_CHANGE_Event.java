/*
 * Event that passes OtherEvent's STATE_WATCH_SETTING_SYNC_CHANGE code to its parent, with or
 * without an extra string value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//设备同步设置改变事件
public class STATE_WATCH_SETTING_SYNC_CHANGE_Event extends OtherEvent {

    public STATE_WATCH_SETTING_SYNC_CHANGE_Event() {
        super(OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE);
    }

    public STATE_WATCH_SETTING_SYNC_CHANGE_Event(String value) {
        super(OtherEvent.STATE_WATCH_SETTING_SYNC_CHANGE,value);
    }
}
