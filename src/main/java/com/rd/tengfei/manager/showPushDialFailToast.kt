/*
 * Shows a toast after a failed dial push: device_space_no_enough for the ERR_FAT_TOO_BIG or
 * ERR_SPACE_TO_UPDATE codes, and dialpush_fail for every other code.
 */
package com.rd.tengfei.manager

import com.rd.rdnordic.utils.PushErr
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R

internal fun WatchArtAIManager.showPushDialFailToast(errCode:Int) =
    RDToast.a(
        if (errCode == PushErr.ERR_FAT_TOO_BIG.value||
            errCode==PushErr.ERR_SPACE_TO_UPDATE.value){//ERR_SPACE_TO_UPDATE
            R.string.device_space_no_enough
        }else R.string.dialpush_fail
    )
