/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_FIRM_VERSION code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_FIRM_VERSION_Event extends OtherEvent {
    public STATE_FIRM_VERSION_Event() {
        super(OtherEvent.STATE_FIRM_VERSION);
    }
}
