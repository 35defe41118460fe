package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

class SendRenameTrackImageProgressListener(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
) : OnFatFileProgressListener {

    override fun onProgress(progress: Float) {
        var i = (progress + 1).toInt()
        if (i > 100) i = 100
        push.notifyPushProgress(100, i)
    }

    override fun onStart(filePath: String?) {
        // push.watchOp holds this op only while the transfer runs; onStop clears it before
        // reporting.
        push.watchOp = op
        push.notifyPushProgress(100, 1)
    }

    override fun onStop(result: Int) {
        push.watchOp = null
        // No set-dial step here: a zero result ends the push directly.
        if (result == 0) {
            push.notifyPushSuccess()
        } else {
            push.notifyPushFail(result)
        }
    }
}
