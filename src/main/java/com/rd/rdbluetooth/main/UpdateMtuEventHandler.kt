/*
 * Exposes an UpdateMtuEvent callback as a Function1<Any, Unit>; invoke casts the argument, so
 * another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.UpdateMtuEvent

class UpdateMtuEventHandler(val handler: (UpdateMtuEvent) -> Unit): Function1<Any, Unit> {
    private fun handleUpdateMtuEvent(baseEvent: Any) {
        handler(baseEvent as UpdateMtuEvent)
    }

    override fun invoke(event: Any) {
        handleUpdateMtuEvent(event)
    }
}
