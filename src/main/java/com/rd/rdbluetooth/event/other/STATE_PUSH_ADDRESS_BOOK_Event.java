/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_PUSH_ADDRESS_BOOK code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_PUSH_ADDRESS_BOOK_Event extends OtherEvent {
    public STATE_PUSH_ADDRESS_BOOK_Event() {
        super(OtherEvent.STATE_PUSH_ADDRESS_BOOK);
    }
}
