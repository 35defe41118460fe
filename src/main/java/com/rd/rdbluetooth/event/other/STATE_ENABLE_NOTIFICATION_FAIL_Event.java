/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_ENABLE_NOTIFICATION_FAIL
 * code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_ENABLE_NOTIFICATION_FAIL_Event extends OtherEvent {
    public STATE_ENABLE_NOTIFICATION_FAIL_Event() {
        super(OtherEvent.STATE_ENABLE_NOTIFICATION_FAIL);
    }
}
