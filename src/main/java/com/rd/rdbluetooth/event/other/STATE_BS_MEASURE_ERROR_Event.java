/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_BS_MEASURE_ERROR code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_BS_MEASURE_ERROR_Event extends OtherEvent {
    public STATE_BS_MEASURE_ERROR_Event() {
        super(OtherEvent.STATE_BS_MEASURE_ERROR);
    }
}
