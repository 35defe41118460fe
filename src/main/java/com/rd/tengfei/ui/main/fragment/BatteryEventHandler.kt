/*
 * Wraps a BatteryEvent callback as a function taking Any; a non-BatteryEvent argument fails at the
 * cast.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.bean.event.BatteryEvent

class BatteryEventHandler(private val handler: (BatteryEvent) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as BatteryEvent)
    }
}
