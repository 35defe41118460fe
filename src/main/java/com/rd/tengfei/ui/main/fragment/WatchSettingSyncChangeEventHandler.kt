/*
 * Casts an untyped event to STATE_WATCH_SETTING_SYNC_CHANGE_Event and hands it to the wrapped
 * callback; any other event type throws ClassCastException.
 */
package com.rd.tengfei.ui.main.fragment

import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event

class WatchSettingSyncChangeEventHandler(private val handler: (STATE_WATCH_SETTING_SYNC_CHANGE_Event) -> Unit) : Function1<Any, Unit> {

    override fun invoke(baseEvent: Any) {
        handler(baseEvent as STATE_WATCH_SETTING_SYNC_CHANGE_Event)
    }
}
