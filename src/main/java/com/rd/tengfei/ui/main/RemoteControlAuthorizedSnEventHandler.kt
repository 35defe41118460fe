/*
 * Forwards STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event instances from an untyped (Any) -> Unit
 * listener to a typed callback, casting each one.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event

internal class RemoteControlAuthorizedSnEventHandler(private val callback: (STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchRemoteControlAuthorizedSnEvent(baseEvent: Any) {
        // A mismatched event throws ClassCastException instead of reaching the callback.
        callback(baseEvent as STATE_GET_REMOTE_CONTROL_AUTHORIZED_SN_Event)
    }

    override fun invoke(event: Any) = dispatchRemoteControlAuthorizedSnEvent(event)
}
