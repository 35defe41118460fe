/*
 * Wraps a SalahEvent callback as a Function1<Any, Unit>; invoke casts its argument, so a
 * non-SalahEvent throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.event.SalahEvent

class SalahEventHandler(val handler: (SalahEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleSalahEvent(baseEvent: Any) {
        handler(baseEvent as SalahEvent)
    }

    override fun invoke(event: Any) {
        handleSalahEvent(event)
    }
}
