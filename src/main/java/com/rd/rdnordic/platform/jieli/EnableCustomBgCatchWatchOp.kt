package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback

/**
 * jieli enable custom background catch watch op
 */
internal class EnableCustomBgCatchWatchOp(
    private val path: String?,
    private val push: JLWatchPush,
    private val callback: OnWatchOpCallback<FatFile>?
) : CatchWatchOp {

    /**
     * When watchOp is null, nothing runs and the callback is never called, neither success nor
     * failure.
     */
    override fun onWatchOp(watchOp: JLWatchOp?) {
        watchOp?.enableCustomWatchBg(
            path,
            EnableCustomBgCallback(push, watchOp, path, callback)
        )
    }
}
