/*
 * Exposes a STATE_SMS_SEND_SUCCESS_Event callback as an (Any) -> Unit listener through a cast.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_SMS_SEND_SUCCESS_Event

internal class SmsSendSuccessEventHandler(private val callback: (STATE_SMS_SEND_SUCCESS_Event) -> Unit) : (Any) -> Unit {
    private fun dispatchSmsSendSuccessEvent(baseEvent: Any) {
        // Receiving a different event type throws ClassCastException.
        callback(baseEvent as STATE_SMS_SEND_SUCCESS_Event)
    }

    override fun invoke(event: Any) = dispatchSmsSendSuccessEvent(event)
}
