/*
 * Wraps a typed callback as an (Any) -> Unit listener and casts each event to DeviceRecordEvent,
 * so any other type throws ClassCastException.
 */
package com.rd.tengfei.ui.chatgpt

import com.rd.rdbluetooth.event.DeviceRecordEvent

class DeviceRecordEventHandler(private val h: (DeviceRecordEvent) -> Unit) :
    (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        h(baseEvent as DeviceRecordEvent)
    }

    override fun invoke(event: Any) {
        handleEvent(event)
    }

}
