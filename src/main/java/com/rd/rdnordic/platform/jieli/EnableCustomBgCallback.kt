package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError

/**
 * jieli enable custom background callback
 */
internal class EnableCustomBgCallback(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String?,
    private val callback: OnWatchOpCallback<FatFile>?
) : OnWatchOpCallback<FatFile> {

    override fun onSuccess(result: FatFile?) {
        // After enabling, the current watch info is fetched so the path can be set on it before
        // the caller hears success.
        push.getCurrentWatchMsg(op, EnableCustomBgInfoCallback(path, callback, result))
    }

    override fun onFailed(error: BaseError?) {
        callback?.onFailed(error)
    }
}
