/*
 * Wraps a SyncDataEvent callback as a function of Any; an event of the wrong type throws
 * ClassCastException.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.bean.event.SyncDataEvent

class SyncDataEventHandler(val handler: (SyncDataEvent) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as SyncDataEvent)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
