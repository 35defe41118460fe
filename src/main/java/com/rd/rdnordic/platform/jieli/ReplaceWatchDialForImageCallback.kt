package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdutils.LogUtils

class ReplaceWatchDialForImageCallback(
    private val push: JLWatchPush,
    private val dialName: String,
    private val dialType: String
) : CatchWatchOp {
    override fun onWatchOp(watchOp: JLWatchOp?) {
        // A missing watch operation ends the push as failed straight away.
        if (watchOp == null) {
            push.pushResult?.complete(false)
            return
        }
        watchOp.listWatchList(object : OnWatchOpCallback<ArrayList<FatFile>> {
            override fun onSuccess(result: ArrayList<FatFile>) {
                // The cached file list is refreshed from the watch before the dial of dialType is
                // replaced. On success, pushResult is not completed here.
                push.updateCustomFatFileList(result)
                push.replaceWatchDialByType(dialName, dialType)
            }

            override fun onFailed(baseError: BaseError) {
                LogUtils.logErrorMessage("JLWatchPush replaceWatchDialForAIPreView---listWatchList,onFailed---baseError=" + baseError)
                push.pushResult?.complete(false)
            }
        })
    }
}
