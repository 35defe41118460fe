/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_FIRMWARE_UPDATE_FINISHED
 * code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_FIRMWARE_UPDATE_FINISHED_Event extends OtherEvent {
    public STATE_FIRMWARE_UPDATE_FINISHED_Event() {
        super(OtherEvent.STATE_FIRMWARE_UPDATE_FINISHED);
    }
}
