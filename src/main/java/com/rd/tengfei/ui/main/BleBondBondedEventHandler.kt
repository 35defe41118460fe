/*
 * Adapts a typed STATE_BLE_BOND_BONDED_Event callback into an (Any) -> Unit listener by casting.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_BLE_BOND_BONDED_Event

internal class BleBondBondedEventHandler(private val callback: (STATE_BLE_BOND_BONDED_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchBleBondBondedEvent(baseEvent: Any) {
        // Passing any other event type throws ClassCastException.
        callback(baseEvent as STATE_BLE_BOND_BONDED_Event)
    }

    override fun invoke(event: Any) = dispatchBleBondBondedEvent(event)
}
