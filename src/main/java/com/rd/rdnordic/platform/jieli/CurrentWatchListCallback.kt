package com.rd.rdnordic.platform.jieli

import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.bean.other.WatchInfo

/**
 * jieli current watch list callback
 */
internal class CurrentWatchListCallback(
    private val op: JLWatchOp,
    private val callback: OnWatchOpCallback<WatchInfo>,
    private val push: JLWatchPush
) : OnWatchOpCallback<ArrayList<WatchInfo>> {
    override fun onSuccess(result: ArrayList<WatchInfo>) {
        // The list only gates the lookup. Its entries are not passed on, and the current watch is
        // fetched separately.
        if (result.isNotEmpty()) {
            op.getCurrentWatchInfo(CurrentWatchFileCallback(push, callback))
        } else callback.onFailed(BaseError(4097, "not found watch info."))
    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }
}
