/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_ALARM_CLOCK_CHANGE code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_ALARM_CLOCK_CHANGE_Event extends OtherEvent {
    public STATE_ALARM_CLOCK_CHANGE_Event() {
        super(OtherEvent.STATE_ALARM_CLOCK_CHANGE);
    }
}
