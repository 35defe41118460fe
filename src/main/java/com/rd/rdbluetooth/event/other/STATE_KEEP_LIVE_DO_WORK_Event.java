/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_KEEP_LIVE_DO_WORK code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_KEEP_LIVE_DO_WORK_Event extends OtherEvent {
    public STATE_KEEP_LIVE_DO_WORK_Event() {
        super(OtherEvent.STATE_KEEP_LIVE_DO_WORK);
    }
}
