package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.event.other.STATE_KEEP_LIVE_DO_WORK_Event

// Casts an incoming event to STATE_KEEP_LIVE_DO_WORK_Event and passes it to the handler.
class KeepLiveDoWorkEventHandler(private val handler: (STATE_KEEP_LIVE_DO_WORK_Event) -> Unit) :
    (Any) -> Unit {
    fun dispatchKeepLiveDoWorkEvent(
        baseEvent: Any
    ) {
        // A value of any other type throws ClassCastException here; nothing filters before the
        // cast.
        handler(baseEvent as STATE_KEEP_LIVE_DO_WORK_Event)
    }


    override fun invoke(event: Any) {
        dispatchKeepLiveDoWorkEvent(event)
    }
}
