/*
 * Adapts a STATE_SET_WEATHER_START_Event callback to a function of Any; invoke defers to
 * handleEvent, which casts and forwards.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_SET_WEATHER_START_Event

class SetWeatherStartEventHandler(val handler: (STATE_SET_WEATHER_START_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as STATE_SET_WEATHER_START_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }

}
