/*
 * Exposes a STATE_CHANGE_BLUETOOTH_OFF_Event callback as an (Any) -> Unit listener, casting each
 * event.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event

internal class BluetoothOffEventHandler(private val callback: (STATE_CHANGE_BLUETOOTH_OFF_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchBluetoothOffEvent(baseEvent: Any) {
        // Throws ClassCastException if a different event type arrives.
        callback(baseEvent as STATE_CHANGE_BLUETOOTH_OFF_Event)
    }

    override fun invoke(event: Any) = dispatchBluetoothOffEvent(event)
}
