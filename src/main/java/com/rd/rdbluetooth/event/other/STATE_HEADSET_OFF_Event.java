/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_HEADSET_OFF code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_HEADSET_OFF_Event extends OtherEvent {
    public STATE_HEADSET_OFF_Event() {
        super(OtherEvent.STATE_HEADSET_OFF);
    }
}
