/*
 * Forwards values passed to invoke on to h after casting them to DeviceRecordEvent; other types
 * throw ClassCastException.
 */
package com.rd.tengfei.manager

import com.rd.rdbluetooth.event.DeviceRecordEvent

internal class DeviceRecordEventHandler(val h:(DeviceRecordEvent)->Unit):Function1<Any,Unit>{
    fun handleEvent(baseEvent:Any){h.invoke(baseEvent as DeviceRecordEvent)}
    override fun invoke(event:Any) =handleEvent(event)
}
