/*
 * Presents a BatteryEvent callback as a function of Any; invoke delegates to handleEvent, which
 * casts and then forwards.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.bean.event.BatteryEvent

class BatteryEventHandler(val handler: (BatteryEvent) -> Unit) : (Any) -> Unit {
    fun handleEvent(baseEvent: Any) {
        handler(baseEvent as BatteryEvent)
    }

    override operator fun invoke(event: Any) {
        handleEvent(event)
    }
}
