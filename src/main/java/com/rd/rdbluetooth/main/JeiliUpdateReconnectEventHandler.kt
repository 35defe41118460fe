package com.rd.rdbluetooth.main

import com.rd.rdnordic.event.JeiliUpdateReconnectEvent

// Casts an incoming event to JeiliUpdateReconnectEvent and passes it to the handler.
class JeiliUpdateReconnectEventHandler(private val handler: (JeiliUpdateReconnectEvent) -> Unit) :
    (Any) -> Unit {
    fun dispatchJeiliUpdateReconnectEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as JeiliUpdateReconnectEvent)
    }


    override fun invoke(event: Any) {
        dispatchJeiliUpdateReconnectEvent(event)
    }
}
