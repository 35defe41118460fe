package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_CHANGE_BLUETOOTH_ON_Event

// Casts an incoming event to STATE_CHANGE_BLUETOOTH_ON_Event and passes it to the handler.
class BluetoothOnEventHandler(private val handler: (STATE_CHANGE_BLUETOOTH_ON_Event) -> Unit) :
    (Any) -> Unit {
    fun dispatchBluetoothOnEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as STATE_CHANGE_BLUETOOTH_ON_Event)
    }


    override fun invoke(event: Any) {
        dispatchBluetoothOnEvent(event)
    }
}
