/*
 * Wraps a STATE_START_SYNC_Event callback as a Function1<Any, Unit>; invoke casts each argument,
 * throwing ClassCastException for a mismatched type.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_START_SYNC_Event

class StartSyncEventHandler(val handler: (STATE_START_SYNC_Event) -> Unit) : Function1<Any, Unit> {
    private fun handleStartSyncEvent(baseEvent: Any) {
        handler(baseEvent as STATE_START_SYNC_Event)
    }

    override fun invoke(event: Any) {
        handleStartSyncEvent(event)
    }
}
