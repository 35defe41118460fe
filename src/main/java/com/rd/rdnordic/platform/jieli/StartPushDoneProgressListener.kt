/*
 * Follows a dial file upload, sending progress out as a percentage of 100. A zero stop result then
 * sets the uploaded file as the current dial through StartPushDoneCallback.
 */
package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil

class StartPushDoneProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        // Adds 1 and then truncates, so 0.0 gives 1 and 99.5 gives 100; anything larger is clamped
        // to 100.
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
        push.failJob?.cancel()
        if (result == 0) {
            op.setCurrentWatchInfo(
                FatUtil.getFatFilePath(path),
                StartPushDoneCallback(
                    push,
                )
            )
        } else {
            push.notifyPushFail(result)
        }
    }

}
