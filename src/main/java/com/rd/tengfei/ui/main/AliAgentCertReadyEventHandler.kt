/*
 * Lets a STATE_ALI_AGENT_CERT_READY_Event callback serve as an (Any) -> Unit listener by casting
 * each incoming event.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_READY_Event

internal class AliAgentCertReadyEventHandler(private val callback: (STATE_ALI_AGENT_CERT_READY_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchAliAgentCertReadyEvent(baseEvent: Any) {
        // Any event of another type fails here with ClassCastException.
        callback(baseEvent as STATE_ALI_AGENT_CERT_READY_Event)
    }

    override fun invoke(event: Any) = dispatchAliAgentCertReadyEvent(event)
}
