/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_LOCALE_CHANGED code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_LOCALE_CHANGED_Event extends OtherEvent {
    public STATE_LOCALE_CHANGED_Event() {
        super(OtherEvent.STATE_LOCALE_CHANGED);
    }
}
