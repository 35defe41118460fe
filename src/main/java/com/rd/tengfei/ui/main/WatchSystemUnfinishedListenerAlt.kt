/*
 * Behaves exactly like WatchSystemUnfinishedListener. Firmware and resource unfinished-update
 * callbacks each post an identical STATE_FIRMWARE_NOT_COMPLETE_Event, and only the debug log line
 * shows which one fired.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_NOT_COMPLETE_Event
import com.rd.rdnordic.platform.jieli.OnWatchSystemListener
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventDispatcher

internal class WatchSystemUnfinishedListenerAlt : OnWatchSystemListener {
    override fun onFirmWareUpdateUnfinished() {
        LogUtils.logDebug("MainActivity onFirmWareUpdateUnfinished")
        EventDispatcher.getInstance().post(STATE_FIRMWARE_NOT_COMPLETE_Event())
    }

    override fun onResourceUpdateUnfinished() {
        LogUtils.logDebug("MainActivity onResourceUpdateUnfinished")
        EventDispatcher.getInstance().post(STATE_FIRMWARE_NOT_COMPLETE_Event())
    }
}
