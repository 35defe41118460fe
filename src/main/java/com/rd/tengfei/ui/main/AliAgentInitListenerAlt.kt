/*
 * Mirrors AliAgentInitListener line for line. Stores the watch system init result on MainActivity,
 * and when init is finished and an Ali agent start is pending, marks certification as running. It
 * then clears the pending flag and schedules a follow-up.
 */
package com.rd.tengfei.ui.main

import com.rd.rdagent.AliAgentManager
import com.rd.rdnordic.platform.jieli.OnWatchSystemInitListener
import com.rd.rdutils.LogUtils

internal class AliAgentInitListenerAlt(private val activity: MainActivity) : OnWatchSystemInitListener {
    override fun onWatchSystemInit(finished: Boolean) {
        activity.watchSystemInitFinished = finished
        LogUtils.logDebug("AliAgent JLWatchSystemManager initJlWatchOK " + activity.watchSystemInitFinished)
        // Certification starts only if an earlier step set aliAgentPending. Because the flag is
        // cleared on success, a repeated finished=true callback does nothing more.
        if (activity.watchSystemInitFinished && activity.aliAgentPending) {
            AliAgentManager.getInstance().setCertificating(true)
            activity.aliAgentPending = false
            LogUtils.logDebug("AliAgent--onWatchSystemInit Finished AliAgentManager init")
            // Message 2 reaches the main handler after a 2000 ms delay. The !! throws if
            // mainHandler is null.
            activity.mainHandler!!.sendEmptyMessageDelayed(2, 2000L)
        }
    }

    /**
     * The firmware-not-complete notice is ignored, so watchSystemInitFinished keeps its previous value.
     */
    override fun onFirmNotComplete() {}
}
