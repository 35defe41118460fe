/*
 * Lets a STATE_ALTITUDE_PRESSURE_OFF_Event callback be stored and called as a plain function of
 * Any.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_ALTITUDE_PRESSURE_OFF_Event

class AltitudePressureOffEventHandler(val handler: (STATE_ALTITUDE_PRESSURE_OFF_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        // Any other type throws ClassCastException.
        handler(baseEvent as STATE_ALTITUDE_PRESSURE_OFF_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
