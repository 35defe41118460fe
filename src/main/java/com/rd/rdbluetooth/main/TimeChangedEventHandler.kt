/*
 * Wraps a STATE_TIME_CHANGED_Event callback as a Function1<Any, Unit>; invoke casts each argument,
 * throwing ClassCastException for a mismatched type.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_TIME_CHANGED_Event

class TimeChangedEventHandler(val handler: (STATE_TIME_CHANGED_Event) -> Unit) : Function1<Any, Unit> {
    private fun handleTimeChangedEvent(baseEvent: Any) {
        handler(baseEvent as STATE_TIME_CHANGED_Event)
    }

    override fun invoke(event: Any) {
        handleTimeChangedEvent(event)
    }
}
