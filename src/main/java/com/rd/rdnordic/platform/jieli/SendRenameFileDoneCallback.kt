package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.utils.PushErr

/**
 * Ends the push once the written file is set as current dial; every failure maps to
 * ERR_SET_CURRENT_DIAL.
 */
class SendRenameFileDoneCallback(
    private val push: JLWatchPush,
) : OnWatchOpCallback<FatFile> {
    override fun onSuccess(result: FatFile?) {
        push.notifyPushSuccess()
    }

    override fun onFailed(baseError: BaseError) {
        push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
    }

}
