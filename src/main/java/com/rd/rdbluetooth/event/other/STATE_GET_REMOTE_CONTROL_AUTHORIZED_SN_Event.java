/*
 * OtherEvent subclass with no arguments, fixed to the
 * OtherEvent.STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN code, so it is matched by type.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event extends OtherEvent {
    public STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event() {
        super(OtherEvent.STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN);
    }
}
