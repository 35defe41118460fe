/*
 * Runs a single shared Bluetooth LE scan for any number of registered ScanListener objects and
 * turns each scan hit into a BleBase that is delivered to them. Adding the first listener starts
 * scanning, removing the last stops it, and the screen listener registered in init stops or
 * restarts the scan. A scan result leaves the system callback through doIt, goes through
 * handleScanResult and parseSearchDevice, and is sent on the main dispatcher by sendSearchDevice.
 * The scanning flag and the task keyed "startSearch" are the shared state that keep start and stop
 * calls from overlapping.
 */
package com.rd.rdbluetooth.search

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.text.TextUtils
import com.rd.blelibrary.BleScope
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.listener.ScanListener
import com.rd.rdbluetooth.listener.ScreenListener
import com.rd.rdbluetooth.main.adapter.BleAdapter
import com.rd.rdbluetooth.receive.ReceiverManager
import com.rd.rdmtk.MtkBase
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.coroutine.ITask
import com.rd.rdutils.coroutine.TaskProxy
import kotlinx.coroutines.Dispatchers

@SuppressLint("MissingPermission")
class SearchBle : ITask by TaskProxy({ BleScope.instance.getScope() }) {
    private val receiverManager = ReceiverManager.getInstance()
    // Holds each listener at most once; sendSearchDevice iterates over a copy.
    private val listeners = ArrayList<ScanListener>()
    // Built in init; startScan2 returns without scanning while it is null.
    private var scanCallback: ScanCallback? = null
    private val bleUtils = BleUtils.getInstance()

    // Set true right after startScan is called, even when no scanner was available, and cleared
    // only by stopScan.
    var scanning: Boolean = false
        private set



    // onScreenOn stops the search, while onScreenStateChanged restarts it for either value of
    // screen; startSearch still needs at least one listener.
    init {
        receiverManager.addScreenListener(object : ScreenListener {
             override fun onScreenOn() {
                LogUtils.logErrorMessage("  onUserPresent()")
                stopSearch()
            }

             override fun onScreenStateChanged(screen: Boolean) {
                LogUtils.logErrorMessage("  onScreen()  screen:$screen")
                startSearch()
            }
        })
        initScanCallback()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private val lazyInstance = lazy { SearchBle() }

        @JvmStatic
        val shared:SearchBle
            get() = lazyInstance.value
    }


    // Every call, even with a listener already present, tries startSearch, which does nothing
    // while scanning or while a start task is pending.
    fun addListener(searchListener: ScanListener?) {
        if (searchListener == null) {
            return
        }
        if (!listeners.contains(searchListener)) {
            listeners.add(searchListener)
        }
        LogUtils.logDebug(" addListener  ListenerList.size()=" + listeners.size)
        startSearch()
    }



    fun initScanCallback() {
        scanCallback = object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                LogUtils.logErrorMessage("  onScanFailed()  errorCode:$errorCode")
            }

            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                // Null results are dropped; the rest are handled in a task off the system
                // callback, and a result without a scan record throws at the !! inside that task.
                result ?: return
                doIt {
                    handleScanResult(result.device, result.rssi, result.scanRecord!!)
                }
            }

        }
    }


    // Platform flags come only from the UUIDs parsed out of the raw record; isDual is true only
    // when type equals DEVICE_TYPE_DUAL.
    fun parseSearchDevice(deviceName: String?, address: String?, rssi: Int, type: Int, scanRecord: ByteArray) {
        LogUtils.logWarn("parseSearchDevice name:$deviceName address:$address")
        val mBle = BleBase()
        mBle.name = deviceName
        mBle.address = address
        mBle.rssi = rssi
        val uuids = com.rd.rdutils.BleUtils.parseUuids(scanRecord)
        mBle.uuidList = uuids
        mBle.isMtkDevice = MtkBase.matchesFilter(uuids)
        mBle.isRtkDevice = RDRealTekBase.isRDRealTekBase(uuids)
        mBle.isJieLiDevice = RDJieLiBase.isJieLiDevice(uuids)
        mBle.isDual = type == BluetoothDevice.DEVICE_TYPE_DUAL
        // The size > 23 check keeps indices 22 and 23 in range. The version is built from byte 23
        // followed by byte 22, and the address from bytes 10 to 15 turned into reversed,
        // colon-separated hex, so a six-byte address field is read back to front. A device matched
        // here is forced to the JieLi flags, and if it advertised no name it is named "OTA
        // Device".
        if (RDJieLiBase.isSupportJl() && scanRecord.size > 23 && RDJieLiBase.isJieLiOtaInterruptDevice(scanRecord)) {
            //断点升级设备：从广播数据中读取固件版本和设备地址
            mBle.firmversion = ByteUtils.bytesToVersionString(byteArrayOf(scanRecord[23], scanRecord[22]))
            LogUtils.logDebug("scanRecord length:" + scanRecord.size + " setFirmversion " + mBle.firmversion)
            mBle.isJieLiDevice = true
            mBle.isJieLiOtaInterruptDevice = true
            val cWie = ByteArray(5)
            System.arraycopy(scanRecord, 4, cWie, 0, cWie.size)
            val AddressByte = ByteArray(6)
            System.arraycopy(scanRecord, 10, AddressByte, 0, AddressByte.size)
            mBle.jieLiOtaInterruptDeviceAddress = ByteUtils.bytesToReversedHexColon(AddressByte)
            if (TextUtils.isEmpty(mBle.name)) {
                mBle.name = "OTA Device"
            }
        }
        sendSearchDevice(mBle, scanRecord)
    }


    // Removing a listener that was never added still stops the scan when the list ends up empty.
    fun removeListener(searchListener: ScanListener?) {
        if (searchListener == null) {
            LogUtils.logErrorMessage(" Error! addListener  searchListener == null")
            return
        }
        listeners.remove(searchListener)
        if (listeners.isEmpty()) {
            stopSearch()
        }
    }


    // Runs on the main dispatcher; toList lets a listener add or remove listeners during its own
    // callback. A null mBle notifies no one.
    fun sendSearchDevice(mBle: BleBase?, scanRecord: ByteArray) {
        doIt(dispatcher = Dispatchers.Main) {
            mBle?.run {
                listeners.toList().forEach {
                    it.onDeviceScanned(this)
                }
            }
        }
    }


    // Entries without an address are skipped. The name falls back from the device name to the
    // advertised name, then to an empty string, so parseSearchDevice never gets null.
    fun handleScanResult(device: BluetoothDevice?, rssi: Int, record: ScanRecord) {
        device ?: return
        if (StringUtils.isEmptyOrNull(device.address)) {
            return
        }
        val scanRecord = record.bytes
        var name = device.name
        if (StringUtils.isEmptyOrNull(name)) {
            name = record.deviceName
        }
        if (StringUtils.isEmptyOrNull(name)) {
            name = ""
        }
        parseSearchDevice(name, device.address, rssi, device.type, scanRecord)
    }


    // Both Bluetooth checks must pass; otherwise nothing starts and scanning stays false.
    fun startScan2() {
        BleAdapter.instance.onScreenOff()
        if (!bleUtils.hasBleOpen() || !bleUtils.isBleOpen) {
            return
        }
        LogUtils.logInfo("---SearchBle---startScan()")
        if (scanCallback == null) {
            LogUtils.logErrorMessage("---SearchBle---startScan() scanCallback == null，return")
            return
        }
        val mBluetoothLeScanner: BluetoothLeScanner? = bleUtils.adapter.bluetoothLeScanner
        mBluetoothLeScanner?.startScan(RDScanSettings.buildScanFilters(), RDScanSettings.buildScanSettings(), scanCallback)
        scanning = true
    }


    fun startSearch() {
        // A pending "startSearch" task also returns early, so repeated calls queue only one start.
        if (listeners.isEmpty() || scanning) {
            return
        }
        if (map["startSearch"] != null) {
            return
        }
        doIt("startSearch") {
            startScan2()
        }
    }


    fun stopScan() {
        val mBluetoothLeScanner: BluetoothLeScanner? = bleUtils.adapter.bluetoothLeScanner
        mBluetoothLeScanner?.stopScan(scanCallback)
        scanning = false
    }


    fun stopSearch() {
        // Cancelling the pending start first keeps a queued startScan2 from starting a scan after
        // this stop.
        map["startSearch"]?.cancel()
        if (!scanning) {
            return
        }
        stopScan()
    }
}
