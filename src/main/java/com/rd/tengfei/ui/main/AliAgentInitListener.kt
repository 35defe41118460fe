/*
 * Reacts to the JieLi watch system's init result by storing it on MainActivity and, when an Ali
 * agent start is pending, starting certification. The pending flag is set elsewhere and cleared
 * here, so a start happens once per request.
 */
package com.rd.tengfei.ui.main

import com.rd.rdagent.AliAgentManager
import com.rd.rdnordic.platform.jieli.OnWatchSystemInitListener
import com.rd.rdutils.LogUtils

internal class AliAgentInitListener(private val activity: MainActivity) : OnWatchSystemInitListener {
    override fun onWatchSystemInit(isFinish: Boolean) {
        activity.watchSystemInitFinished = isFinish
        LogUtils.logDebug("AliAgent JLWatchSystemManager initJlWatchOK " + activity.watchSystemInitFinished)
        // Both flags must hold. For example, finished=true with aliAgentPending=false only records
        // the result.
        if (activity.watchSystemInitFinished && activity.aliAgentPending) {
            AliAgentManager.getInstance().setCertificating(true)
            activity.aliAgentPending = false
            LogUtils.logDebug("AliAgent--onWatchSystemInit Finished AliAgentManager init")
            // Queues message 2 on the main handler 2000 ms later; mainHandler must already exist.
            activity.mainHandler!!.sendEmptyMessageDelayed(2, 2000L)
        }
    }

    /**
     * Firmware-not-complete is not handled by this listener.
     */
    override fun onFirmNotComplete() {}
}
