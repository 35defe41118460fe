/*
 * Lets a STATE_ALTITUDE_PRESSURE_ON_Event callback be called as a function of Any, going through
 * invoke and then handleEvent.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_ALTITUDE_PRESSURE_ON_Event

class AltitudePressureOnEventHandler(val handler: (STATE_ALTITUDE_PRESSURE_ON_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        // A mismatched event throws ClassCastException.
        handler(baseEvent as STATE_ALTITUDE_PRESSURE_ON_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
