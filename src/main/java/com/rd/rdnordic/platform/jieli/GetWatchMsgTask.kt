package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.listener.ThreadStateListener
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.rd.rdnordic.bean.other.WatchInfo

/**
 * Builds the dial entries for the watch's dial files on its own thread, then tells the state
 * listener it is done (JLWatchPush clears its task there).
 */
class GetWatchMsgTask(
    private val watchOp: JLWatchOp,
    private val files: List<FatFile>,
    private val callback: OnWatchOpCallback<ArrayList<WatchInfo>>,
    private val stateListener: ThreadStateListener?,
) : Thread("GetWatchMsgTask") {
    override fun run() {
        stateListener?.onStart(id)
        val list = ArrayList<WatchInfo>()
        for (file in files) {
            if (isInterrupted) break
            list.add(WatchInfo(file))
        }
        if (isInterrupted) callback.onFailed(null) else callback.onSuccess(list)
        stateListener?.onFinish(id)
    }
}
