/*
 * Exposes a WriteMacEvent callback as a Function1<Any, Unit>; invoke casts the argument, so
 * another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.WriteMacEvent

class WriteMacEventHandler(val handler: (WriteMacEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleWriteMacEvent(baseEvent: Any) {
        handler(baseEvent as WriteMacEvent)
    }

    override fun invoke(event: Any) {
        handleWriteMacEvent(event)
    }
}
