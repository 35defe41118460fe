/*
 * Exposes a SalahEventSignal callback as a Function1<Any, Unit>; each invoke casts the argument
 * first, so any other type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.event.SalahEventSignal

class SalahEventSignalHandler(val handler: (SalahEventSignal) -> Unit) : Function1<Any, Unit> {
    private fun handleSalahEventSignal(baseEvent: Any) {
        handler(baseEvent as SalahEventSignal)
    }

    override fun invoke(event: Any) {
        handleSalahEventSignal(event)
    }
}
