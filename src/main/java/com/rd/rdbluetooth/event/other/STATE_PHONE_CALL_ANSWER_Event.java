/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_PHONE_CALL_ANSWER code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_PHONE_CALL_ANSWER_Event extends OtherEvent {
    public STATE_PHONE_CALL_ANSWER_Event() {
        super(OtherEvent.STATE_PHONE_CALL_ANSWER);
    }
}
