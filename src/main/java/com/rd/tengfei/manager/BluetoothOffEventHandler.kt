/*
 * Lets a STATE_CHANGE_BLUETOOTH_OFF_Event callback be stored as Function1<Any,Unit>; invoke casts
 * the argument and throws ClassCastException on other types.
 */
package com.rd.tengfei.manager

import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event

internal class BluetoothOffEventHandler(val h:(STATE_CHANGE_BLUETOOTH_OFF_Event)->Unit):Function1<Any,Unit>{
    fun handleEvent(baseEvent:Any){h.invoke(baseEvent as STATE_CHANGE_BLUETOOTH_OFF_Event)}
    override fun invoke(event:Any) =handleEvent(event)
}
