/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_CAMERA_OFF code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_CAMERA_OFF_Event extends OtherEvent {
    public STATE_CAMERA_OFF_Event() {
        super(OtherEvent.STATE_CAMERA_OFF);
    }
}
