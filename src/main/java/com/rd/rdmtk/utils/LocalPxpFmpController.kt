package com.rd.rdmtk.utils

import android.content.Context
import com.mediatek.leprofiles.LocalBluetoothLEManager
import com.mediatek.leprofiles.PxpFmStatusRegister
import com.mediatek.leprofiles.bas.BatteryChangeListener

object LocalPxpFmpController {
    @JvmStatic
    fun setMode(mode: Int) {
        PxpFmStatusRegister.getInstance().setFindMeStatus(mode)
    }

    /** Starts the LE profiles this app uses: Find Me client and server, proximity and battery clients. */
    @JvmStatic
    fun initialize(context: Context) {
        // FLAG_SUPPORT_FMP_CLIENT | FMP_SERVER | PXP_CLIENT | BAS_CLIENT (BlePxpFmpConstants$GattFeaturFlags)
        LocalBluetoothLEManager.getInstance().initialize(context, 1 or 2 or 4 or 8)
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
