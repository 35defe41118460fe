/*
 * Wraps a STATE_BT_INFO_BACK_Event callback as a Function1<Any, Unit>; invoke casts what it
 * receives and fails with ClassCastException on a mismatched type.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_BT_INFO_BACK_Event

class BtInfoBackEventHandler(val handler: (STATE_BT_INFO_BACK_Event) -> Unit) : Function1<Any, Unit> {
    private fun handleBtInfoBackEvent(baseEvent: Any) {
        handler(baseEvent as STATE_BT_INFO_BACK_Event)
    }

    override fun invoke(event: Any) {
        handleBtInfoBackEvent(event)
    }
}
