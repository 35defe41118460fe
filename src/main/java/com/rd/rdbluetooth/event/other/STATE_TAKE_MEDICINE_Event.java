package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//吃药事件
public class STATE_TAKE_MEDICINE_Event extends OtherEvent {

    public STATE_TAKE_MEDICINE_Event() {
        super(2024);
    }

    public STATE_TAKE_MEDICINE_Event(String value) {
        super(2024,value);
    }
}
