package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.utils.FatUtil

class SendRenameTrackImageStopProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        var i = (progress + 1).toInt()
        // Capped at 100 because progress plus one can exceed it.
        if (i > 100) i = 100
        push.notifyPushProgress(100, i)
    }

    override fun onStart(filePath: String?) {
        push.notifyPushProgress(100, 1)
    }

    override fun onStop(result: Int) {
        // Unlike SendRenameTrackImageProgressListener, success first sets the file as current dial
        // before it is reported.
        if (result == 0) {
            op.setCurrentWatchInfo(
                FatUtil.getFatFilePath(path),
                SendRenameTrackImageDoneCallback(
                    push,
                )
            )
        } else {
            push.notifyPushFail(result)
        }
    }

}
