/*
 * Event that passes OtherEvent's STATE_TAKE_MEDICINE code to its parent, optionally with a string
 * value.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

//吃药事件
public class STATE_TAKE_MEDICINE_Event extends OtherEvent {

    public STATE_TAKE_MEDICINE_Event() {
        super(OtherEvent.STATE_TAKE_MEDICINE);
    }

    public STATE_TAKE_MEDICINE_Event(String value) {
        super(OtherEvent.STATE_TAKE_MEDICINE,value);
    }
}
