package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_OFF_Event

// Casts an incoming event to STATE_CHANGE_BLUETOOTH_OFF_Event and passes it to the handler.
class BluetoothOffEventHandler(private val handler: (STATE_CHANGE_BLUETOOTH_OFF_Event) -> Unit) :
    (Any) -> Unit {
    fun dispatchBluetoothOffEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as STATE_CHANGE_BLUETOOTH_OFF_Event)
    }


    override fun invoke(event: Any) {
        dispatchBluetoothOffEvent(event)
    }
}
