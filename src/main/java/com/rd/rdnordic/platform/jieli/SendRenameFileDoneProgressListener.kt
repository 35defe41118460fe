package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil

class SendRenameFileDoneProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        // Adding one keeps the first update at 1 or more, matching onStart; e.g. 0.0 gives 1,
        // 100.0 caps at 100.
        var i = (progress + 1).toInt()
        if (i > 100) i = 100
        push.notifyPushProgress(100, i)
    }

    override fun onStart(filePath: String?) {
        push.notifyPushProgress(100, 1)
    }

    override fun onStop(result: Int) {
        // Same flow as the dialId variant, but the set-dial step carries no dial id.
        if (result == 0) {
            op.setCurrentWatchInfo(
                FatUtil.getFatFilePath(path),
                SendRenameFileDoneCallback(
                    push,
                )
            )
        } else {
            push.notifyPushFail(result)
        }
    }

}
