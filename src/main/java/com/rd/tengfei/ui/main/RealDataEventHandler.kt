/*
 * Wraps a RealDataEvent callback as a function of Any, casting each incoming event before calling
 * it.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.RealDataEvent

class RealDataEventHandler(val handler: (RealDataEvent) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as RealDataEvent)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
