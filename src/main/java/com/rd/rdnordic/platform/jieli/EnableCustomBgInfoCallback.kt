package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.bean.other.WatchInfo
import com.rd.rdutils.LogUtils

/**
 * jieli enable custom background of info callback
 */
internal class EnableCustomBgInfoCallback(
    private val path: String?,
    private val callback: OnWatchOpCallback<FatFile>?,
    private val file: FatFile?
) : OnWatchOpCallback<WatchInfo> {
    override fun onSuccess(result: WatchInfo) {
        // The fetched WatchInfo is given the custom background path. The caller then receives the
        // FatFile from the enable step, not the WatchInfo.
        result.customBgFatPath = path
        LogUtils.logDebug("JLWatchPush  -enableWatchCustomBg- result = $result")
        callback?.onSuccess(file)
    }

    override fun onFailed(error: BaseError?) {
        this@EnableCustomBgInfoCallback.callback?.onFailed(error)
    }

}
