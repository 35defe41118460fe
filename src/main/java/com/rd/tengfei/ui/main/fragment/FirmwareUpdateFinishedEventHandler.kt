/*
 * Forwards an untyped event to a STATE_FIRMWARE_UPDATE_FINISHED_Event callback after casting it;
 * any other event type throws ClassCastException.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UPDATE_FINISHED_Event

class FirmwareUpdateFinishedEventHandler(private val handler: (STATE_FIRMWARE_UPDATE_FINISHED_Event) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as STATE_FIRMWARE_UPDATE_FINISHED_Event)
    }
}
