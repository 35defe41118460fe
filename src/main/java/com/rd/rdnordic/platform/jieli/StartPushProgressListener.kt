/*
 * Tracks the upload the same way as StartPushDoneProgressListener. A zero stop result sets the
 * current dial through StartPushDialIdCallback, which carries the dial id for logging, and a
 * nonzero result is passed on as the failure code.
 */
package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil

class StartPushProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
    private val dialId: Int,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        var i = (progress + 1).toInt()
        if (i > 100) i = 100
        push.notifyPushProgress(100, i)
        // Restart the push timeout on every progress update
        push.failJob?.cancel()
        push.pushFail5(30 * 1000L)
    }

    override fun onStart(filePath: String?) {
        push.notifyPushProgress(100, 1)
    }

    override fun onStop(result: Int) {
        // The timer is cancelled before either branch, so the end of the upload is reported only
        // through setCurrentWatchInfo or notifyPushFail.
        push.failJob?.cancel()
        if (result == 0) {
            op.setCurrentWatchInfo(
                FatUtil.getFatFilePath(path),
                StartPushDialIdCallback(
                    dialId,
                    push,
                )
            )
        } else {
            push.notifyPushFail(result)
        }
    }

}
