/*
 * Bridges a Function1<Any, Unit> call site to a STATE_PHONE_CALL_HANGUP_Event callback; invoke
 * casts the event before forwarding it, so a wrong type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_HANGUP_Event

class PhoneCallHangupEventHandler(val handler: (STATE_PHONE_CALL_HANGUP_Event) -> Unit) : Function1<Any, Unit> {
    private fun handlePhoneCallHangupEvent(baseEvent: Any) {
        handler(baseEvent as STATE_PHONE_CALL_HANGUP_Event)
    }

    override fun invoke(event: Any) {
        handlePhoneCallHangupEvent(event)
    }
}
