/*
 * Turns a STATE_DUAL_DEVICE_RECONNECT_Event callback into an (Any) -> Unit listener, casting each
 * event.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_DUAL_DEVICE_RECONNECT_Event

internal class DualDeviceReconnectEventHandler(private val callback: (STATE_DUAL_DEVICE_RECONNECT_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchDualDeviceReconnectEvent(baseEvent: Any) {
        // The cast assumes this listener only ever receives this event type; others throw
        // ClassCastException.
        callback(baseEvent as STATE_DUAL_DEVICE_RECONNECT_Event)
    }

    override fun invoke(event: Any) = dispatchDualDeviceReconnectEvent(event)
}
