/*
 * OtherEvent subclass with no arguments, passing the literal code 2016 to OtherEvent.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_AUTH_Event extends OtherEvent {
    public STATE_AUTH_Event() {
        super(2016);
    }
}
