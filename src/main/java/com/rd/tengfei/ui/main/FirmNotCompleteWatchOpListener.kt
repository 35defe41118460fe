/*
 * Posts a firmware-not-complete event through the shared EventDispatcher whenever the JieLi layer
 * reports a watch operation.
 */
package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_FIRMWARE_NOT_COMPLETE_Event
import com.rd.rdnordic.platform.jieli.CatchWatchOp
import com.rd.rdnordic.platform.jieli.JLWatchOp
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventDispatcher

internal class FirmNotCompleteWatchOpListener : CatchWatchOp {
    override fun onWatchOp(watchOp: JLWatchOp?) {
        LogUtils.logDebug("initFirmNotComplete watchOp =$watchOp")
        // A null op is only logged. Each non-null op posts a new event, so repeated ops post
        // repeated events.
        if (watchOp != null) {
            EventDispatcher.getInstance().post(STATE_FIRMWARE_NOT_COMPLETE_Event())
        }
    }
}
