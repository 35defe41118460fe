/*
 * Exposes a STATE_DEVICE_WEATHER_RESP_Event callback as a function of Any.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_DEVICE_WEATHER_RESP_Event

class DeviceWeatherRespEventHandler(val handler: (STATE_DEVICE_WEATHER_RESP_Event) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        // The cast throws ClassCastException before the callback runs when the event has another
        // type.
        handler(baseEvent as STATE_DEVICE_WEATHER_RESP_Event)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }

}
