/*
 * Adapts a typed callback for STATE_GET_ALI_AGENT_STATE_RESP_Event into a Function1<Any, Unit>;
 * invoke casts the event and passes it on, throwing ClassCastException for any other type.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_GET_ALI_AGENT_STATE_RESP_Event

class AliAgentStateResponseEventHandler(val handler: (STATE_GET_ALI_AGENT_STATE_RESP_Event) -> Unit) : Function1<Any, Unit> {
    private fun handleAliAgentStateResponseEvent(baseEvent: Any) {
        handler(baseEvent as STATE_GET_ALI_AGENT_STATE_RESP_Event)
    }

    override fun invoke(event: Any) {
        handleAliAgentStateResponseEvent(event)
    }
}
