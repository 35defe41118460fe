/*
 * Exposes a DeviceMacEvent callback as a Function1<Any, Unit>; each invoke casts its argument, so
 * passing another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.DeviceMacEvent

class DeviceMacEventHandler(val handler: (DeviceMacEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleDeviceMacEvent(baseEvent: Any) {
        handler(baseEvent as DeviceMacEvent)
    }

    override fun invoke(event: Any) {
        handleDeviceMacEvent(event)
    }
}
