/*
 * Starts Bluetooth pairing with the stored bound device and reports the outcome as a
 * STATE_BLE_BOND_BONDED_Event through EventDispatcher. Each changeBond method reads the saved MAC
 * address, then works inside a coroutine on the shared AndroidScope. If the address is empty it
 * stops. Most paths report success at once when the device is already bonded, and otherwise start
 * pairing through BleUtils or BluetoothSPPManager. While a pairing is pending, the instance
 * registers itself with ReceiverManager so that onBondChanged can post the result. postBondResult
 * then unregisters it, so each registration yields at most one posted result.
 */
package com.rd.rdbluetooth.utils

import android.bluetooth.BluetoothDevice
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.event.OtherEvent
import com.rd.rdbluetooth.event.other.STATE_BLE_BOND_BONDED_Event
import com.rd.rdbluetooth.listener.BleBondListener
import com.rd.rdbluetooth.receive.ReceiverManager
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchJob
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.spplibrary.BluetoothSPPManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.JvmStatic

class RDBondUtils : BleBondListener {
    /**
     * Holds the pending changeBondBt coroutine so that a newer call can cancel it. Only the last
     * call made within the 3-second window reaches the pairing step.
     */
    private var bondJob: Job? = null
    /**
     * Set by changeBondBLE and changeBondHID, and read in the else-if branch of changeBondBt.
     */
    private var bleBond: Boolean = false
    private var btBond: Boolean = false
    private var dualBond: Boolean = false
    private val bleUtils = BleUtils.getInstance()
    /**
     * Called by ReceiverManager only while this instance is registered. An event for a different
     * address is ignored and leaves the listener registered. A matching address posts the status,
     * true or false, and unregisters the listener.
     */
    override fun onBondChanged(device: BluetoothDevice?, status: Boolean) {
        val bleBase = BleSpUtils.getInstance().getBindingDevice()
        if (device != null) {
            LogUtils.logInfo("$TAG onBleBondStatus ==> ${device.address}  ${bleBase.address}  isBond:$status")
            if (bleBase.address == device.address) {
                postBondResult(status)
            }
        } else {
            LogUtils.logErrorMessage("$TAG onBleBondStatus ==> device == null || bleBase == null")
        }
    }

    private val receiverManager = ReceiverManager.getInstance()


    /**
     * 发起【双模】配对
     */
    fun changeBondDual(isDualBond: Boolean) {
        // The listener is registered before the coroutine starts, so the bond change caused by
        // pair() is not missed. Passing false unregisters the listener, so callbacks will not post
        // a result.
        this.dualBond = isDualBond
        if (isDualBond) {
            receiverManager.addBleBondListener(this)
        } else {
            receiverManager.removeBleBondListener(this)
        }
        launchJob(scope = getScope()) {
            val macAddress = BleSpUtils.getInstance().getBindingDevice().address
            if (StringUtils.isEmptyOrNull(macAddress)) {
                LogUtils.logErrorMessage("${TAG}what_changeBondDual  changeBond() macAddress.isEmpty()")
                return@launchJob
            }
            // Already bonded: this posts true, which also removes the listener, and skips pairing
            // entirely.
            if (bleUtils.isDeviceBond(macAddress)) {
                LogUtils.logDebug("${TAG}what_changeBondDual  changeBond() Device already bound. macAddress:$macAddress")
                postBondResult(true)
                return@launchJob
            }
            if (isDualBond) {
                //发起【双模】配对
                //如果是【双模】，发起配对连接
                LogUtils.logDebug("${TAG}what_changeBondDual  bleManagerUtils.pair")
                bleUtils.pair(macAddress)
            } else {
                LogUtils.logErrorMessage("${TAG}what_changeBondDual isDualBond为false，没有发起配对的操作")
            }
        }
    }

    /**
     * 发起【传统蓝牙】配对
     */
    fun changeBondSPP() {
        //发起【传统蓝牙】配对
        receiverManager.addBleBondListener(this)
        // Unlike the other modes, this always registers the listener, with no flag to turn it off.
        launchJob(scope = getScope()) {
            val macAddress = BleSpUtils.getInstance().getBindingDevice().address
            if (StringUtils.isEmptyOrNull(macAddress)) {
                LogUtils.logErrorMessage("${TAG}what_changeBondSPP  changeBond() macAddress.isEmpty()")
                return@launchJob
            }
            // When the device is already bonded, this reports success and then opens the SPP
            // connection directly instead of pairing.
            if (bleUtils.isDeviceBond(macAddress)) {
                LogUtils.logDebug("${TAG}what_changeBondSPP  changeBond() Device already bound. macAddress:$macAddress")
                postBondResult(true)
                bluetoothSPPManager.connect(macAddress)
                return@launchJob
            }
            //如果是【传统蓝牙】，发起配对连接
            LogUtils.logDebug("${TAG}what_changeBondSPP  bluetoothSPPManager.pair")
            bluetoothSPPManager.pair(macAddress)
        }
    }

    /**
     * 发起【BLE】配对
     */
    fun changeBondBLE(isBleBond: Boolean) {
        this.bleBond = isBleBond
        if (isBleBond) {
            receiverManager.addBleBondListener(this)
        } else {
            receiverManager.removeBleBondListener(this)
        }
        launchJob(scope = getScope()) {
            val macAddress = BleSpUtils.getInstance().getBindingDevice().address
            if (StringUtils.isEmptyOrNull(macAddress)) {
                LogUtils.logErrorMessage("${TAG}what_changeBondBle  changeBond() macAddress.isEmpty()")
                return@launchJob
            }
            if (bleUtils.isDeviceBond(macAddress)) {
                LogUtils.logDebug("${TAG}what_changeBondBle  changeBond() Device already bound. macAddress:$macAddress")
                postBondResult(true)
                return@launchJob
            }
            if (isBleBond) {
                //发起【BLE】配对
                LogUtils.logDebug("${TAG}what_changeBondBle  createBtBond")
                bleUtils.createBtBond(macAddress)
            }
        }
    }

    /**
     * 发起【蓝牙】配对
     */
    fun changeBondBt(isBtBond: Boolean) {
        this.btBond = isBtBond
        bondJob?.cancel()
        // Debounce example: a call at 0 s is cancelled by a call at 1 s, and only the second one
        // runs its body, at 4 s.
        bondJob = launchJob(scope = getScope()) {
            delay(3000)
            val btInfo = BleSpUtils.getInstance().getBtInfo()
            val macAddress = btInfo.macAddress
            if (StringUtils.isEmptyOrNull(macAddress)) {
                LogUtils.logDebug("${TAG}what_changeBondBt  changeBond() macAddress.isEmpty()")
                return@launchJob
            }
            // Unlike the other modes, an existing bond returns here without posting any event.
            if (bleUtils.isDeviceBond(macAddress)) {
                LogUtils.logDebug("${TAG}what_changeBondBt  changeBond() Device already bound. macAddress:$macAddress")
                return@launchJob
            }
            // Pairing starts only when it was requested and the stored BT info says the device is
            // not connected.
            if (isBtBond && !btInfo.isBtConnect) {
                //发起蓝牙配对
                LogUtils.logDebug("${TAG}what_changeBondBt  createBtBond")
                bleUtils.createBtBond(macAddress)
            } else if (!bleBond && !btInfo.isBtConnect) {
            }
        }
    }

    /**
     * 发起【HID】配对，其实就是BLE配对
     */
    fun changeBondHID(isBleBond: Boolean) {
        this.bleBond = isBleBond
        if (isBleBond) {
            receiverManager.addBleBondListener(this)
        } else {
            receiverManager.removeBleBondListener(this)
        }
        launchJob(scope = getScope()) {
            val macAddress = BleSpUtils.getInstance().getBindingDevice().address
            if (StringUtils.isEmptyOrNull(macAddress)) {
                LogUtils.logErrorMessage("${TAG}what_changeBondHID  changeBond() macAddress.isEmpty()")
                return@launchJob
            }
            // This mode has no already-bonded check, so createBtBond runs even for a device that
            // is already bonded.
            if (isBleBond) {
                //发起BLE配对
                LogUtils.logDebug("${TAG}what_changeBondHID  createBtBond")
                bleUtils.createBtBond(macAddress)
            }
        }
    }

    private val bluetoothSPPManager = BluetoothSPPManager.getInstance()

    fun pairDevice(macAddress: String?) {

        bleUtils.pair(macAddress)
    }

    private fun getScope(): CoroutineScope {
        return AndroidScope.getInstance().getScope()
    }

    /**
     * Every outcome uses the same event type, and isResult tells success from failure. Removing
     * the listener here makes the report one-shot until a changeBond method registers it again.
     */
    private fun postBondResult(status: Boolean) {
        val event: OtherEvent = STATE_BLE_BOND_BONDED_Event()
        event.isResult = status
        EventDispatcher.getInstance().post(event)
        receiverManager.removeBleBondListener(this)
    }

    companion object {
        private const val TAG = "SCAN <RDBondUtils>"
        /**
         * Kotlin's default lazy is synchronized, so every caller on any thread gets the same
         * instance.
         */
        private val lazyInstance = lazy { RDBondUtils() }

        @JvmStatic
        fun getSharedInstance(): RDBondUtils {
            return lazyInstance.value
        }
    }
}
