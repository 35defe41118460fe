/*
 * OtherEvent subclass with no arguments, passing the literal code 2017 to OtherEvent.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_FIRMWARE_UBOOT_Event extends OtherEvent {
    public STATE_FIRMWARE_UBOOT_Event() {
        super(2017);
    }
}
