/*
 * Wraps an AIWatchDialEvent callback as an untyped (Any) -> Unit listener, casting each event
 * before forwarding.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.AIWatchDialEvent

internal class AIWatchDialEventHandler(private val callback: (AIWatchDialEvent) -> Unit) : (Any) -> Unit {
    private fun dispatchAIWatchDialEvent(baseEvent: Any) {
        // The unchecked cast throws ClassCastException for any other event type.
        callback(baseEvent as AIWatchDialEvent)
    }

    override fun invoke(event: Any) = dispatchAIWatchDialEvent(event)
}
