/*
 * Exposes a SyncDataEvent callback as a Function1<Any, Unit>; invoke casts the argument, so
 * another type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.event.SyncDataEvent

class SyncDataEventHandler(val handler: (SyncDataEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleSyncDataEvent(baseEvent: Any) {
        handler(baseEvent as SyncDataEvent)
    }

    override fun invoke(event: Any) {
        handleSyncDataEvent(event)
    }
}
