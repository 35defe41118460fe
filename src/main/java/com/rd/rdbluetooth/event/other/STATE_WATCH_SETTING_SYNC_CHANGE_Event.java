package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//设备同步设置改变事件
public class STATE_WATCH_SETTING_SYNC_CHANGE_Event extends OtherEvent {

    public STATE_WATCH_SETTING_SYNC_CHANGE_Event() {
        super(2005);
    }

    public STATE_WATCH_SETTING_SYNC_CHANGE_Event(String value) {
        super(2005,value);
    }
}
