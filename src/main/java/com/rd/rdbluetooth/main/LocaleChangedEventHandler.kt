package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_LOCALE_CHANGED_Event

// Casts an incoming event to STATE_LOCALE_CHANGED_Event and passes it to the handler.
class LocaleChangedEventHandler(private val handler: (STATE_LOCALE_CHANGED_Event) -> Unit) :
    (Any) -> Unit {
    fun dispatchLocaleChangedEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as STATE_LOCALE_CHANGED_Event)
    }


    override fun invoke(event: Any) {
        dispatchLocaleChangedEvent(event)
    }
}
