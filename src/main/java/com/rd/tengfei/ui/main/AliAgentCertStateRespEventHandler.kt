/*
 * Wraps a typed callback as a function of Any; invoke hands the event to handleEvent, which casts
 * it and calls the callback.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_STATE_RESP_Event

class AliAgentCertStateRespEventHandler(val handler: (STATE_ALI_AGENT_CERT_STATE_RESP_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as STATE_ALI_AGENT_CERT_STATE_RESP_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }

}
