/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_ALTITUDE_PRESSURE_ON code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_ALTITUDE_PRESSURE_ON_Event extends OtherEvent {
    public STATE_ALTITUDE_PRESSURE_ON_Event() {
        super(OtherEvent.STATE_ALTITUDE_PRESSURE_ON);
    }
}
