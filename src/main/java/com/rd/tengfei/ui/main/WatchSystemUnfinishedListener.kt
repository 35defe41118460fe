/*
 * Converts both unfinished-update callbacks, firmware and resource, into the same
 * STATE_FIRMWARE_NOT_COMPLETE_Event on the shared EventDispatcher. Subscribers cannot tell which
 * update was unfinished; only the log text differs.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_NOT_COMPLETE_Event
import com.rd.rdnordic.platform.jieli.OnWatchSystemListener
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventDispatcher

internal class WatchSystemUnfinishedListener : OnWatchSystemListener {
    override fun onFirmWareUpdateUnfinished() {
        LogUtils.logDebug("MainActivity onFirmWareUpdateUnfinished")
        EventDispatcher.getInstance().post(STATE_FIRMWARE_NOT_COMPLETE_Event())
    }

    override fun onResourceUpdateUnfinished() {
        LogUtils.logDebug("MainActivity onResourceUpdateUnfinished")
        EventDispatcher.getInstance().post(STATE_FIRMWARE_NOT_COMPLETE_Event())
    }
}
