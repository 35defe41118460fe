/*
 * Lets a caller holding a Function1<Any, Unit> reach a STATE_AUTH_Event callback; invoke casts
 * first, so another event type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_AUTH_Event

class AuthEventHandler(val handler: (STATE_AUTH_Event) -> Unit) : Function1<Any, Unit> {
    private fun handleAuthEvent(baseEvent: Any) {
        handler(baseEvent as STATE_AUTH_Event)
    }

    override fun invoke(event: Any) {
        handleAuthEvent(event)
    }
}
