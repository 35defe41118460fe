/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_SMS_SEND_SUCCESS code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_SMS_SEND_SUCCESS_Event extends OtherEvent {
    public STATE_SMS_SEND_SUCCESS_Event() {
        super(OtherEvent.STATE_SMS_SEND_SUCCESS);
    }
}
