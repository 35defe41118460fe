/*
 * Bridges a Function1<Any, Unit> call site to a STATE_PHONE_CALL_ANSWER_Event callback; invoke
 * casts the event before forwarding it, so a wrong type throws ClassCastException.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_PHONE_CALL_ANSWER_Event

class PhoneCallAnswerEventHandler(val handler: (STATE_PHONE_CALL_ANSWER_Event) -> Unit) : Function1<Any, Unit> {
    private fun handlePhoneCallAnswerEvent(baseEvent: Any) {
        handler(baseEvent as STATE_PHONE_CALL_ANSWER_Event)
    }

    override fun invoke(event: Any) {
        handlePhoneCallAnswerEvent(event)
    }
}
