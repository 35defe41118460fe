package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.rd.rdutils.LogUtils

/**
 * jieli delete watch file progress listener
 */
internal class DeleteWatchProgressListener : OnFatFileProgressListener {
    override fun onProgress(progress: Float) {
        LogUtils.logDebug("JLWatchPush  -deleteWatch-111  onProgress = $progress")
    }

    override fun onStart(filePath: String?) {
        LogUtils.logInfo("JLWatchPush  -deleteWatch- 111 onStart = $filePath")
    }

    /**
     * Deletion progress and result are only logged. No caller is told when deletion finishes or
     * fails.
     */
    override fun onStop(result: Int) {
        LogUtils.logFileOnly("JLWatchPush  -deleteWatch- 111 onStop = $result")
    }
}
