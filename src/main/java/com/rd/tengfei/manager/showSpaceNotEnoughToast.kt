/*
 * Shows device_space_no_enough only when errCode matches ERR_FAT_TOO_BIG or ERR_SPACE_TO_UPDATE;
 * any other code shows nothing.
 */
package com.rd.tengfei.manager

import com.rd.rdnordic.utils.PushErr
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R

internal fun WatchArtAIManager.showSpaceNotEnoughToast(errCode:Int){
    if (errCode==PushErr.ERR_FAT_TOO_BIG.value||
        errCode==PushErr.ERR_SPACE_TO_UPDATE.value){//ERR_SPACE_TO_UPDATE
        RDToast.a(R.string.device_space_no_enough)
    }
}
