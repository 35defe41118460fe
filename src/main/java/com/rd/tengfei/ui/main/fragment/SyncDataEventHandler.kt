/*
 * Casts an untyped event to SyncDataEvent and passes it to the wrapped callback, so mismatched
 * types throw.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.bean.event.SyncDataEvent

class SyncDataEventHandler(private val handler: (SyncDataEvent) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as SyncDataEvent)
    }
}
