package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil

class SendRenameFileProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
    private val dialId: Int,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        // Progress is shifted up by one, truncated, then capped at 100, e.g. 0.2 gives 1 and 99.5
        // gives 100.
        var i = (progress + 1).toInt()
        if (i > 100) i = 100
        push.notifyPushProgress(100, i)
    }

    override fun onStart(filePath: String?) {
        push.notifyPushProgress(100, 1)
    }

    override fun onStop(result: Int) {
        // Only a zero result sets the written file as the current dial; any other code is passed
        // on as the failure.
        if (result == 0) {
            op.setCurrentWatchInfo(
                FatUtil.getFatFilePath(path),
                SendRenameFileDialIdCallback(
                    dialId,
                    push,
                )
            )
        } else {
            push.notifyPushFail(result)
        }
    }
}
