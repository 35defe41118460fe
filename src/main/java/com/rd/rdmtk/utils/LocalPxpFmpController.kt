package com.rd.rdmtk.utils

import com.mediatek.leprofiles.PxpFmStatusRegister

/**
 * The phone's local PXP/FMP (proximity / find-me) state for MTK watches.
 */
object LocalPxpFmpController {
    /**
     * Sets the find-me mode: 2 while the watch is being found, 0 when that stops. The status is
     * kept in PxpFmStatusRegister, whose listeners are told of each change.
     */
    @JvmStatic
    fun setMode(mode: Int) {
        PxpFmStatusRegister.getInstance().setFindMeStatus(mode)
    }
}
