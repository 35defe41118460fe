/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_BREATHE_INFO_CHANGE code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_BREATHE_INFO_CHANGE_Event extends OtherEvent {
    public STATE_BREATHE_INFO_CHANGE_Event() {
        super(OtherEvent.STATE_BREATHE_INFO_CHANGE);
    }
}
