/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_APP_NOTIFICATION_UP_DATA
 * code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_APP_NOTIFICATION_UP_DATA_Event extends OtherEvent {
    public STATE_APP_NOTIFICATION_UP_DATA_Event() {
        super(OtherEvent.STATE_APP_NOTIFICATION_UP_DATA);
    }
}
