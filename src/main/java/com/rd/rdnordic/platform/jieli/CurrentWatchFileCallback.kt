package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.bean.other.WatchInfo
import com.rd.rdutils.LogUtils

/**
 * jieli current watch file callback
 */
internal class CurrentWatchFileCallback(
    private val push: JLWatchPush,
    private val callback: OnWatchOpCallback<WatchInfo>
) : OnWatchOpCallback<FatFile> {
    override fun onSuccess(result: FatFile?) {
        LogUtils.logDebug("JLWatchPush  -getCurrentWatchMsg- result = $result")
        // When no WatchInfo matches the file, failure is reported with code 4097. This is the same
        // code used when the watch list is empty.
        val watchInfo = push.getWatchInfoByFatFile(result)
        if (watchInfo != null) {
            callback.onSuccess(watchInfo)
        } else {
            callback.onFailed(BaseError(4097,"not found watch info."))
        }
    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }

}
