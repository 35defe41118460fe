package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_BLE_BOND_BONDED_Event

// Casts an incoming event to STATE_BLE_BOND_BONDED_Event and passes it to the handler.
class BleBondBondedEventHandler(private val handler: (STATE_BLE_BOND_BONDED_Event) -> Unit) :
    (Any) -> Unit {
    fun dispatchBleBondBondedEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as STATE_BLE_BOND_BONDED_Event)
    }


    override fun invoke(event: Any) {
        dispatchBleBondBondedEvent(event)
    }
}
