/*
 * Runs a time-limited BLE scan that waits for one target address and reports bound-device
 * advertisements to an OnSearch listener. connectDevice records the target and gives doingTask a
 * scan-start block plus stop-scan callbacks; doingTask pairs a watcher job, which waits up to 60
 * seconds on a CompletableDeferred, with a job that starts the scan. Each ScanResult is handled in
 * its own coroutine: handleScanResult extracts the name and raw record, and parseSearchDevice
 * filters against the bound device, builds a BleBase and completes the deferred when the target or
 * an interrupted JieLi OTA device appears. Completion with either value, or the timeout, stops the
 * scan.
 */
package com.rd.rdbluetooth.search

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.text.TextUtils
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.listener.OnSearch
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdmtk.MtkBase
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.launchTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class RDScan(val scopeProvider: () -> CoroutineScope, private val listener: OnSearch) {
    private var scanCallback: ScanCallback? = null
    private val tag: String = "RDScan"
    /**
     * Job that starts the scan; the watcher cancels it when the watcher finishes.
     */
    private var blockJob: Job? = null
    /**
     * Watcher job; while it is active, further doingTask calls are ignored.
     */
    private var timeoutJob: Job? = null
    /**
     * Signal shared by the watcher and the scan handlers: true when the target is seen, false when
     * cancelled or when a device is already connected.
     */
    private var connectResult: CompletableDeferred<Boolean>? = null
    var connectAddress: String = ""
        private set
    private val bleUtils: BleUtils = BleUtils.getInstance()

    init {
        initScanCallback()
    }

    @SuppressLint("MissingPermission")
    fun connectDevice(address: String) {
        LogUtils.logDebug("connectDevice address=" + address)
        // Set before doingTask, so if a scan is already running the new call is dropped but that
        // scan now matches this address.
        connectAddress = address
        doingTask(timeoutTask = {
            bleUtils.adapter.bluetoothLeScanner.stopScan(scanCallback)
            LogUtils.logDebug("timeoutTask stopScan")
        }, complete = {
            bleUtils.adapter.bluetoothLeScanner.stopScan(scanCallback)
            LogUtils.logDebug("complete stopScan")
        }, block = {
            val bluetoothLeScanner =
                bleUtils.adapter.bluetoothLeScanner
            val settings = RDScanSettings
            bluetoothLeScanner.startScan(
                settings.buildScanFilters(),
                settings.buildScanSettings(),
                scanCallback
            )
        })
    }

    private fun doingTask(
        timeout: Long = 60 * 1000L,
        timeoutTask: () -> Unit = {},
        complete: () -> Unit = {},
        block: () -> Unit
    ) {
        timeoutJob?.let {
            if (it.isActive) {
                LogUtils.logDebug(tag + " doingTask isActive")
                return
            }
        }
        LogUtils.logDebug(tag + " doingTask")
        // A fresh deferred per task, so completions from handlers reach only the current watcher.
        connectResult = CompletableDeferred()
        timeoutJob = scopeProvider().launchTask {
            // withTimeoutOrNull yields null only when the 60 seconds run out; a completion with
            // false is still a non-null result.
            val result = withTimeoutOrNull(timeout) {
                connectResult?.await()
            }

            // Example: cancelConnect completes false, result is false rather than null, so
            // complete runs instead of timeoutTask; in connectDevice both stop the scan.
            if (result != null) {
                complete()
            } else {
                timeoutTask()
            }
            blockJob?.cancel()

            LogUtils.logDebug(tag + " doingTask end")
        }

        blockJob = scopeProvider().launchTask {
            // The scan start runs in its own job after a 10 ms delay, separate from the watcher
            // that later cancels it.
            delay(10)
            LogUtils.logDebug(tag + " doingTask start")
            block()
        }
    }

    fun stopScan() {
    }

    private fun parseSearchDevice(
        scannedName: String,
        address: String,
        rssi: Int,
        type: Int,
        scanRecord: ByteArray
    ) {
        // The bound device decides which advertisements pass; everything else returns early
        // without a report.
        val saveBleBase: BleBase = BleSpUtils.getInstance().getBindingDevice()
        var deviceName = scannedName
        val isJieLiOtaInterruptDeviceResult: Boolean
        // Under a JieLi binding, the bound address passes directly and any other address must
        // prove to be an interrupted OTA device of the bound one.
        if (saveBleBase.isJieLiDevice) {
            if (TextUtils.equals(address, saveBleBase.address)) {
                isJieLiOtaInterruptDeviceResult = false
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = saveBleBase.name
                }
            } else {
                if (!RDJieLiBase.isJieLiOtaInterruptDevice(scanRecord)) {
                    return
                }
                // Reading offsets 10 to 15 needs at least 16 bytes; shorter records skip the MAC
                // check and pass with the interrupted flag false.
                if (scanRecord.size >= 16) {
                    val ble_mac_arr = ByteArray(5)
                    System.arraycopy(scanRecord, 4, ble_mac_arr, 0, ble_mac_arr.size)
                    // The interrupted device advertises the bound device's MAC at offset 10
                    val mac = ByteArray(6)
                    System.arraycopy(scanRecord, 10, mac, 0, mac.size)
                    val result = ByteUtils.bytesToReversedHexColon(mac)
                    LogUtils.logWarn(
                        " parseSearchDevice isJieLiOtaInterruptDevice 升级固件中断设备 mac=" + result + "---saveBleBase.getAddress()=" + saveBleBase.address
                    )
                    // The MAC from the record is compared as text with the stored bound address;
                    // any difference drops the result.
                    if (!TextUtils.equals(result, saveBleBase.address)) {
                        LogUtils.logWarn(" parseSearchDevice isJieLiOtaInterruptDevice 升级固件中断设备 mac不同 return")
                        return
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = saveBleBase.name
                        LogUtils.logWarn(" parseSearchDevice isJieLiOtaInterruptDevice 升级固件中断设备 name=" + deviceName)
                    }
                    isJieLiOtaInterruptDeviceResult = true
                } else {
                    isJieLiOtaInterruptDeviceResult = false
                }
            }
        } else {
            // Under a non-JieLi binding only the bound address itself is accepted.
            if (!TextUtils.equals(address, saveBleBase.address)) {
                return
            }
            isJieLiOtaInterruptDeviceResult = false
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = saveBleBase.name
            }
        }
        val bleBase: BleBase = BleBase()
        bleBase.setName(deviceName)
        bleBase.setAddress(address)
        bleBase.setRssi(rssi)
        // Platform flags come from the advertised UUIDs, so they reflect the record rather than
        // the stored binding.
        val uuidList = com.rd.rdutils.BleUtils.parseUuids(scanRecord)
        bleBase.uuidList = uuidList
        bleBase.isMtkDevice = MtkBase.matchesFilter(uuidList)
        bleBase.isRtkDevice = RDRealTekBase.isRDRealTekBase(uuidList)
        bleBase.isJieLiDevice = RDJieLiBase.isJieLiDevice(uuidList)
        bleBase.isDual = (type == BluetoothDevice.DEVICE_TYPE_DUAL)
        // Applies to every accepted record, whichever branch passed it, and links the result back
        // to the bound address.
        if (RDJieLiBase.isSupportJl() && RDJieLiBase.isJieLiOtaInterruptDevice(scanRecord)) {
            // size > 23 guarantees index 23 exists; a 24-byte record passes byte 23 before byte 22
            // to the version conversion.
            if (scanRecord.size > 23) {
                bleBase.setFirmversion(
                    ByteUtils.bytesToVersionString(
                        byteArrayOf(
                            scanRecord[23],
                            scanRecord[22]
                        )
                    )
                )
            }

            bleBase.isJieLiDevice = true
            bleBase.isJieLiOtaInterruptDevice = true
            bleBase.jieLiOtaInterruptDeviceAddress = saveBleBase.address
            // TextUtils.isEmpty is true for null as well, so a null name becomes an empty string.
            if (TextUtils.isEmpty(bleBase.name)) {
                bleBase.name = ""
            }
        }
        // Either the requested address or a confirmed interrupted OTA device completes the
        // deferred with true, ending the scan; later completions on the same deferred do nothing.
        if (bleBase.address == connectAddress) {
            LogUtils.logDebug("connectAddress $connectAddress")
            connectResult?.complete(true)
        } else if (isJieLiOtaInterruptDeviceResult) {
            LogUtils.logDebug("bleBase.jieLiOtaInterruptDeviceAddress " + bleBase + ".jieLiOtaInterruptDeviceAddress")
            connectResult?.complete(true)
        }
        // Every accepted device is reported, whether or not it ended the scan.
        listener.onDeviceFound(bleBase)
    }

    @SuppressLint("MissingPermission")
    private fun handleScanResult(
        device: BluetoothDevice?,
        rssi: Int,
        scanRecord: ScanRecord
    ) {
        // Results without a device or address are ignored.
        if (device == null || StringUtils.isEmptyOrNull(device.address)) return
        // While the MCU helper reports a connection, no devices are parsed and the pending scan is
        // ended with false.
        if (!BleMcuHelper.getInstance().isConnected()) {
            val scanRecordBytes = scanRecord.bytes
            // The system device name is preferred, with the name in the advertisement as fallback
            // and an empty string when both are empty.
            var rawName = device.name
            if (StringUtils.isEmptyOrNull(rawName)) {
                rawName = scanRecord.deviceName
            }

            val deviceName = if (!StringUtils.isEmptyOrNull(rawName)) {
                LogUtils.logDebug(" setScanCallback parseSearchDevice name:" + rawName + ",mac:" + device.address)
                rawName
            } else {
                ""
            }
            // deviceName is never null here because both branches above yield a string.
            parseSearchDevice(deviceName!!, device.address, rssi, device.type, scanRecordBytes!!)
        } else {
            LogUtils.logDebug("设备已经连接")
            connectResult?.complete(false)
        }
    }

    @SuppressLint("MissingPermission")
    fun cancelConnect() {
        // Ends a running scan through the watcher's complete path; does nothing if no task has
        // started or the deferred is already completed.
        connectResult?.complete(false)
    }


    /**
     * Called from init, so the callback exists before connectDevice can pass it to startScan and
     * stopScan.
     */
    fun initScanCallback() {
        scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                if (result == null) return
                // Each result is processed in a new task on the scope supplied at that moment, off
                // the scanner's callback.
                scopeProvider().launchTask {
                    // A result without a scan record throws inside this task rather than in the
                    // callback.
                    val scanRecord = result.scanRecord!!
                    handleScanResult(
                        result.device, result.rssi, scanRecord
                    )
                }
            }
        }
    }
}
