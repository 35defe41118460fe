/*
 * Reports the result of setting the pushed file as the watch's current dial: success notifies push
 * success, and failure notifies ERR_SET_CURRENT_DIAL.
 */
package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.utils.PushErr
import com.rd.rdutils.LogUtils

class StartPushDialIdCallback(
    private val dialId: Int,
    private val push: JLWatchPush,
) : OnWatchOpCallback<FatFile> {

    override fun onSuccess(result: FatFile?) {
        // A dialId of 0 skips only the log line, and success is reported either way.
        if (dialId != 0) {
            LogUtils.logDebug(" startPush deleteWatchDial---DialId=$dialId")
        }
        push.notifyPushSuccess()
    }

    override fun onFailed(baseError: BaseError) {
        push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
    }
}
