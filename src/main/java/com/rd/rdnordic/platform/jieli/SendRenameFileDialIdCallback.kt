package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.utils.PushErr
import com.rd.rdutils.LogUtils

/**
 * Final step after the file is set as current dial: dialId is only logged, and a nonzero id does
 * not change the outcome.
 */
class SendRenameFileDialIdCallback(
    private val dialId: Int,
    private val push: JLWatchPush,
) : OnWatchOpCallback<FatFile> {
    override fun onSuccess(result: FatFile?) {
        if (dialId != 0) {
            LogUtils.logDebug(" sendRenameFile deleteWatchDial---DialId=$dialId")
        }
        push.notifyPushSuccess()
    }

    override fun onFailed(baseError: BaseError) {
        // Any failure to set the current dial is reported as ERR_SET_CURRENT_DIAL, not the
        // device's own error.
        push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
    }

}
