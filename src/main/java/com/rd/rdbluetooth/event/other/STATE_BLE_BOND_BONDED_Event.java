/*
 * OtherEvent subclass with no arguments, fixed to the OtherEvent.STATE_BLE_BOND_BONDED code.
 */
package com.rd.rdbluetooth.event.other;

import com.rd.rdbluetooth.event.OtherEvent;

public class STATE_BLE_BOND_BONDED_Event extends OtherEvent {
    public STATE_BLE_BOND_BONDED_Event() {
        super(OtherEvent.STATE_BLE_BOND_BONDED);
    }
}
