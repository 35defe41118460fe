/*
 * Lets a STATE_FIRMWARE_UBOOT_Event callback be used as a function of Any, casting each event
 * before forwarding it.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_UBOOT_Event

class FirmwareUbootEventHandler(val handler: (STATE_FIRMWARE_UBOOT_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as STATE_FIRMWARE_UBOOT_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
