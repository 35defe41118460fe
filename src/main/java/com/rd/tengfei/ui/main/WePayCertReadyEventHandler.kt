/*
 * Lets a STATE_WEPAY_CERT_READY_Event callback act as an (Any) -> Unit listener by casting each
 * event.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_WEPAY_CERT_READY_Event

internal class WePayCertReadyEventHandler(private val callback: (STATE_WEPAY_CERT_READY_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchWePayCertReadyEvent(baseEvent: Any) {
        // Any other event type throws ClassCastException here.
        callback(baseEvent as STATE_WEPAY_CERT_READY_Event)
    }

    override fun invoke(event: Any) = dispatchWePayCertReadyEvent(event)
}
