/*
 * Adapts a STATE_FIRMWARE_NOT_COMPLETE_Event callback to a function of Any; invoke routes through
 * handleEvent, whose cast throws on other types.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_NOT_COMPLETE_Event

class FirmwareNotCompleteEventHandler(val handler: (STATE_FIRMWARE_NOT_COMPLETE_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as STATE_FIRMWARE_NOT_COMPLETE_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }

}
