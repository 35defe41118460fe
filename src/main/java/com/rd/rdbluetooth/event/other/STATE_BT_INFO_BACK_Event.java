/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_BT_INFO_BACK code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_BT_INFO_BACK_Event extends OtherEvent {
    public STATE_BT_INFO_BACK_Event() {
        super(OtherEvent.STATE_BT_INFO_BACK);
    }
}
