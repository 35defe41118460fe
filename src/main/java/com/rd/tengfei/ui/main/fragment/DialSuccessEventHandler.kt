/*
 * Forwards an untyped event to a STATE_GET_DIAL_SUCCESS_Event callback; any other event type
 * throws ClassCastException.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event

class DialSuccessEventHandler(private val handler: (STATE_GET_DIAL_SUCCESS_Event) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as STATE_GET_DIAL_SUCCESS_Event)
    }
}
