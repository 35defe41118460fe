/*
 * Turns an SmsEvent callback into a Function1<Any, Unit>; invoke casts its argument and throws
 * ClassCastException when it is not an SmsEvent.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.SmsEvent

class SmsEventHandler(val handler: (SmsEvent) -> Unit) : Function1<Any, Unit> {
    private fun handleSmsEvent(baseEvent: Any) {
        handler(baseEvent as SmsEvent)
    }

    override fun invoke(event: Any) {
        handleSmsEvent(event)
    }
}
