/*
 * Filters scan callbacks for one registered ScanListener, passing on only devices flagged as MTK,
 * MCU AGM or interrupted JieLi OTA, and subscribes itself to SearchBle.shared only while it holds
 * a listener.
 */
package com.rd.rdbluetooth.search

import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.listener.ScanListener
import com.rd.rdutils.LogUtils

class RDBleSearch : ScanListener {
    private var scanListener: ScanListener? = null;

    override fun onDeviceScanned(mBle: BleBase) {
        if (scanListener != null) {
            if (mBle.isMtkDevice() || mBle.isMcuAgmDevice() || mBle.isJieLiOtaInterruptDevice) {
                LogUtils.logDebug("RDBleSearch ---onLeScan---Name=" + mBle.getName() + " Address:" + mBle.getAddress())
                scanListener!!.onDeviceScanned(mBle)
            }
        }
    }

    fun unregister() {
        if (scanListener != null) {
            scanListener = null
            SearchBle.shared.removeListener(this)
        }
    }

    fun register(listener: ScanListener?) {
        // Only the first register takes effect; unregister must clear the held listener before
        // another one can be set.
        if (scanListener == null) {
            this.scanListener = listener
            LogUtils.logErrorMessage("RDBleSearch ---start---SearchBle.shared.addListener")
            SearchBle.shared.addListener(this)
        }
    }

    companion object {
        private const val TAG = "RDBleSearch"
    }
}
