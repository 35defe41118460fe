package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdutils.LogUtils

class ReplaceWatchDialInnerGetCallback(
    private val push: JLWatchPush,
    private val op: JLWatchOp,
    private val path: String,
) : OnWatchOpCallback<ArrayList<FatFile>> {

    override fun onSuccess(result: ArrayList<FatFile>) {
        // The fetched list is stored first, so replaceWatchFileByName runs against the updated
        // list.
        push.updateCustomFatFileList(result)
        // Any exception from the replace completes pushResult with false, so the result still ends
        // as failed.
        try {
            push.replaceWatchFileByName(op, path)
        } catch (e: Exception) {
            e.printStackTrace()
            push.pushResult?.complete(false)
        }
    }

    override fun onFailed(baseError: BaseError) {
        LogUtils.logErrorMessage("JLWatchPush replaceWatchDial---listWatchList,onFailed---baseError=$baseError")
        push.pushResult?.complete(false)
    }

}
