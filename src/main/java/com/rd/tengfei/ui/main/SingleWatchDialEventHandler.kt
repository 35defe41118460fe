/*
 * Wraps a STATE_SINGLE_WATCH_DIAL_Event callback as an (Any) -> Unit listener, casting each event.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_SINGLE_WATCH_DIAL_Event

internal class SingleWatchDialEventHandler(private val callback: (STATE_SINGLE_WATCH_DIAL_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchSingleWatchDialEvent(baseEvent: Any) {
        // Throws ClassCastException for any event of another type.
        callback(baseEvent as STATE_SINGLE_WATCH_DIAL_Event)
    }

    override fun invoke(event: Any) = dispatchSingleWatchDialEvent(event)
}
