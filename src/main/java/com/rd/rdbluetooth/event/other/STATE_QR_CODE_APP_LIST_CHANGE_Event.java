/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE
 * code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_QR_CODE_APP_LIST_CHANGE_Event extends OtherEvent {
    public STATE_QR_CODE_APP_LIST_CHANGE_Event() {
        super(OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE);
    }
}
