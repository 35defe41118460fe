/*
 * Bridges a STATE_ENABLE_NOTIFICATION_FAIL_Event callback to an untyped (Any) -> Unit listener
 * through a cast.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_ENABLE_NOTIFICATION_FAIL_Event

internal class EnableNotificationFailEventHandler(private val callback: (STATE_ENABLE_NOTIFICATION_FAIL_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchEnableNotificationFailEvent(baseEvent: Any) {
        // Any other event type throws ClassCastException before the callback runs.
        callback(baseEvent as STATE_ENABLE_NOTIFICATION_FAIL_Event)
    }

    override fun invoke(event: Any) = dispatchEnableNotificationFailEvent(event)
}
