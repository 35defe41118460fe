package com.rd.tengfei.ui.main

import com.rd.rdagent.AliAgentManager
import com.rd.rdnordic.platform.jieli.OnWatchSystemInitListener
import com.rd.rdutils.LogUtils

internal class AliAgentInitListenerAlt(private val activity: MainActivity) : OnWatchSystemInitListener {
    override fun onWatchSystemInit(finished: Boolean) {
        activity.weatherFinished = finished
        LogUtils.logDebug("AliAgent JLWatchSystemManager initJlWatchOK " + activity.weatherFinished)
        // Runs only when init finished and AliAgent was pending. Clearing the flag stops repeat
        // runs.
        if (activity.weatherFinished && activity.aliAgentPending) {
            AliAgentManager.getInstance().setCertificating(true)
            activity.aliAgentPending = false
            LogUtils.logDebug("AliAgent--onWatchSystemInit Finished AliAgentManager init")
            activity.mainHandler!!.sendEmptyMessageDelayed(2, 2000L)
        }
    }

    /**
     * The firmware-not-complete notice is ignored, so weatherFinished keeps its previous value.
     */
    override fun onFirmNotComplete() {}
}
