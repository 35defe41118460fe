/*
 * Wraps an ImsiInfoEvent callback as a function of Any; any other event type fails the cast.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.ImsiInfoEvent

class ImsiInfoEventHandler(val handler: (ImsiInfoEvent) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as ImsiInfoEvent)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
