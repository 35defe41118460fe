/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_DUAL_DEVICE_RECONNECT code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_DUAL_DEVICE_RECONNECT_Event extends OtherEvent {
    public STATE_DUAL_DEVICE_RECONNECT_Event() {
        super(OtherEvent.STATE_DUAL_DEVICE_RECONNECT);
    }
}
