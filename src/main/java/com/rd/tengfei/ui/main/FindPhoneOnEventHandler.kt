/*
 * Wraps a STATE_FIND_PHONE_ON_Event callback so it can be invoked with Any; the event is cast and
 * forwarded unchanged.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_ON_Event

class FindPhoneOnEventHandler(val handler: (STATE_FIND_PHONE_ON_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as STATE_FIND_PHONE_ON_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }

}
