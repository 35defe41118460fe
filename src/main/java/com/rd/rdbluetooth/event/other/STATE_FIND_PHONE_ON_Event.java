/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_FIND_PHONE_ON code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_FIND_PHONE_ON_Event extends OtherEvent {
    public STATE_FIND_PHONE_ON_Event() {
        super(OtherEvent.STATE_FIND_PHONE_ON);
    }
}
