/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_SINGLE_WATCH_DIAL code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_SINGLE_WATCH_DIAL_Event extends OtherEvent {
    public STATE_SINGLE_WATCH_DIAL_Event() {
        super(OtherEvent.STATE_SINGLE_WATCH_DIAL);
    }
}
