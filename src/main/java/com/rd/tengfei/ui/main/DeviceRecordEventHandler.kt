/*
 * Turns a DeviceRecordEvent callback into a function of Any; passing any other type throws
 * ClassCastException at the cast.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.DeviceRecordEvent

class DeviceRecordEventHandler(val handler: (DeviceRecordEvent) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as DeviceRecordEvent)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
