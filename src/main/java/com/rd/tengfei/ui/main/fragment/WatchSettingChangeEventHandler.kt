/*
 * Forwards an untyped event to a STATE_WATCH_SETTING_CHANGE_Event callback; an argument of another
 * type throws ClassCastException at the cast.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_CHANGE_Event

class WatchSettingChangeEventHandler(private val handler: (STATE_WATCH_SETTING_CHANGE_Event) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as STATE_WATCH_SETTING_CHANGE_Event)
    }
}
