package com.rd.rdmtk.utils

import android.content.Context
import com.mediatek.leprofiles.LocalBluetoothLEManager
import com.mediatek.leprofiles.PxpFmStatusChangeListener
import com.mediatek.leprofiles.PxpFmStatusRegister
import com.mediatek.leprofiles.bas.BatteryChangeListener

object LocalPxpFmpController {
    @JvmStatic
    fun setMode(mode: Int) {
        PxpFmStatusRegister.getInstance().setFindMeStatus(mode)
    }

    /** Find watch: the find-me status on (2) writes a high alert to the watch, off (0) ends it. */
    private val findMeListener = PxpFmStatusChangeListener {
        val status = PxpFmStatusRegister.getInstance().findMeStatus
        if (status != PxpFmStatusRegister.FIND_ME_STATUS_NORMAL) {
            LocalBluetoothLEManager.getInstance().fmpClient?.sendValue(if (status == PxpFmStatusRegister.FIND_ME_STATUS_USING) 2 else 0)
        }
    }

    /** Starts the LE profiles this app uses: Find Me client and server, proximity and battery clients. */
    @JvmStatic
    fun initialize(context: Context) {
        // FLAG_SUPPORT_FMP_CLIENT | FMP_SERVER | PXP_CLIENT | BAS_CLIENT (BlePxpFmpConstants$GattFeaturFlags)
        LocalBluetoothLEManager.getInstance().initialize(context, 1 or 2 or 4 or 8)
        PxpFmStatusRegister.getInstance().addFindMeListener(findMeListener)
    }

    /** Nothing is held between connections here, so there is nothing to release. */
    @JvmStatic
    fun release() {
    }

    @JvmStatic
    fun registerBatteryChangeListener(listener: BatteryChangeListener?) {
        LocalBluetoothLEManager.getInstance().registerBatteryListener(listener)
    }
}
