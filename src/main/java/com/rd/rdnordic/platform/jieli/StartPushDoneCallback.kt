/*
 * Reports the result of setting the current dial when no dial id is involved: success notifies
 * push success, and any failure maps to ERR_SET_CURRENT_DIAL, dropping the BaseError details.
 */
package com.rd.rdnordic.platform.jieli

import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import com.rd.rdnordic.utils.PushErr

class StartPushDoneCallback(
    private val push: JLWatchPush,
) : OnWatchOpCallback<FatFile> {

    override fun onSuccess(result: FatFile?) {
        push.notifyPushSuccess()
    }

    override fun onFailed(baseError: BaseError) {
        push.notifyPushFail(PushErr.ERR_SET_CURRENT_DIAL.value)
    }

}
