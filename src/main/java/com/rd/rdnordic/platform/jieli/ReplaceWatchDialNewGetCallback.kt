package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdutils.LogUtils

class ReplaceWatchDialNewGetCallback(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
    private val name: String,
    private val dialId: Int,
) : OnWatchOpCallback<ArrayList<FatFile>> {

    override fun onSuccess(result: ArrayList<FatFile>) {
        // The list is stored before replaceWatchFileNew runs, which gets the new name and dialId.
        push.updateCustomFatFileList(result)
        push.replaceWatchFileNew(op, path, name, dialId)
    }

    override fun onFailed(baseError: BaseError) {
        // A failed listing completes pushResult with false and nothing is replaced.
        LogUtils.logErrorMessage("JLWatchPush replaceWatchDialNew---listWatchList,onFailed---baseError=$baseError")
        push.pushResult?.complete(false)
    }

}
