/*
 * Wraps Android Bluetooth access in one lazily created singleton whose context, manager and
 * adapter are filled by init, which must run before any member that reads them, or the lateinit
 * access throws. Bonding goes through pair, which for dual-mode devices first tries the hidden
 * BR/EDR createBond overload by reflection and then falls back to the public createBond.
 * Connection listing merges GATT-connected devices from the manager with bonded devices whose
 * hidden isConnected method returns true. The reflective helpers catch every exception and return
 * false, null or whatever was collected so far.
 */
package com.rd.blelibrary.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.rd.blelibrary.bean.BluetoothInfo
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils

import java.lang.reflect.Field
import java.lang.reflect.Method

@SuppressLint("MissingPermission")
class BleUtils private constructor() {
    /**
     * Set only by init; reading it, bluetoothManager or mBluetoothAdapter before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set
    lateinit var bluetoothManager: BluetoothManager
        private set
    lateinit var mBluetoothAdapter: BluetoothAdapter
        private set

    /**
     * Fetches the default adapter on every read, so unlike mBluetoothAdapter it works without
     * init.
     */
    val adapter: BluetoothAdapter
        get() = BluetoothAdapter.getDefaultAdapter()

    /**
     * Needs init, since it reads mBluetoothAdapter.
     */
    val bondedDevices: Set<BluetoothDevice>
        get() = mBluetoothAdapter.getBondedDevices()

    fun init(context: Context) {
        this.context = context
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = adapter
    }


    /**
     * A null or malformed address makes getRemoteDevice throw, which is caught and gives false, as
     * does a createBond request that the stack refuses.
     */
    fun createBluetoothBond(address: String?): Boolean {
        try {
            val result = mBluetoothAdapter.getRemoteDevice(address).createBond()
            LogUtils.logWarn("createBond() $result")
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The transport value is passed unchanged to the hidden createBond(int) overload; a missing
     * method or a non-Boolean result gives false.
     */
    fun createBond(device: BluetoothDevice?, transport: Int): Boolean {
        if (device == null) {
            return false
        }
        return try {
            // Hidden createBond(int transport) overload
            val createBond: Method = device.javaClass.getDeclaredMethod("createBond", Int::class.javaPrimitiveType)
            createBond.setAccessible(true)
            val result: Any? = createBond.invoke(device, transport)
            // A null or non-Boolean return is turned into false by the safe cast and elvis return.
            result as? Boolean ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same reflective call as createBond with the transport fixed to BR/EDR, but without
     * setAccessible, so it relies on the overload being reachable as found.
     */
    fun createBondNew(device: BluetoothDevice?): Boolean {
        if (device == null) {
            return false
        }
        return try {
            // Transport 1 is BR/EDR
            val result: Any? = device.javaClass.getDeclaredMethod(
                "createBond",
                Int::class.javaPrimitiveType
            )
                .invoke(device, BluetoothDevice.TRANSPORT_BREDR)
            result as? Boolean ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same request as createBluetoothBond, but the outcome is only logged and not returned.
     */
    fun createBtBond(address: String?) {
        try {
            val result = mBluetoothAdapter.getRemoteDevice(address).createBond()
            LogUtils.logWarn("createBond() $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reads the adapter's private mService field and calls getAddress on that object; returns null
     * when the field is missing, the service is null or the call returns something other than a
     * String.
     */
    fun getBluetoothAddress(): String? {
        try {
            val blueadapter = BluetoothAdapter.getDefaultAdapter()
            val f: Field = blueadapter.javaClass.getDeclaredField("mService")
            f.setAccessible(true)
            val service: Any? = f.get(blueadapter)
            if (service == null) return null
            val m: Method = service.javaClass.getMethod("getAddress")
            val result: Any? = m.invoke(service)
            if (result is String) {
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * GATT-connected devices come first, then bonded devices reporting isConnected; nothing
     * removes duplicates, so a device that is both can appear twice.
     */
    val connectedDevices: List<BluetoothDevice>
        get() {
            val list: MutableList<BluetoothDevice> =
                java.util.ArrayList<BluetoothDevice>()
            try {
                list.addAll(
                    bluetoothManager.getConnectedDevices(
                        BluetoothProfile.GATT
                    )
                )
                BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                    .setAccessible(true)
                val it: Iterator<BluetoothDevice> =
                    mBluetoothAdapter.bondedDevices.iterator()
                while (it.hasNext()) {
                    val device = it.next()
                    val isConnected: Method =
                        BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnected.setAccessible(true)
                    // A null result makes the Boolean cast throw; the outer catch then stops the
                    // loop and the list collected so far is returned.
                    val isConnect = isConnected.invoke(device)
                    if (isConnect as Boolean) {
                        list.add(device)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    /**
     * Uses the same two sources as connectedDevices but returns BluetoothInfo records, tagging
     * manager entries GATT and every connected bonded device A2DP.
     */
    val connectedDevicesText: List<BluetoothInfo>

        get() {
            val list: MutableList<BluetoothInfo> = java.util.ArrayList<BluetoothInfo>()
            try {
                for (device in bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)) {
                    val bluetoothInfo = BluetoothInfo()
                    bluetoothInfo.address = device.address
                    bluetoothInfo.name = device.name
                    bluetoothInfo.type = BluetoothInfo.GATT
                    list.add(bluetoothInfo)
                }
                BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                    .setAccessible(true)

                for (device in mBluetoothAdapter.bondedDevices) {
                    val isConnected: Method =
                        BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnected.setAccessible(true)
                    val isConnect = isConnected.invoke(device)
                    if (isConnect as Boolean) {
                        val bluetoothInfo = BluetoothInfo()
                        bluetoothInfo.address = device.address
                        bluetoothInfo.name = device.name
                        bluetoothInfo.type = BluetoothInfo.A2DP
                        list.add(bluetoothInfo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

    /**
     * Goes through the default adapter, so it works without init; a malformed address throws
     * IllegalArgumentException to the caller.
     */
    fun getRemoteDevice(macAddress: String?): BluetoothDevice {
        return adapter.getRemoteDevice(macAddress)
    }

    /**
     * Checks only whether the platform declares the Bluetooth LE feature; whether the radio is on
     * is what isBleOpen reports.
     */
    fun hasBleOpen(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    val isBleOpen: Boolean
        get() = mBluetoothAdapter.isEnabled

    /**
     * True only when the manager reports STATE_CONNECTED for the GATT profile; a malformed address
     * throws from getRemoteDevice and is not caught here.
     */
    fun isConnected(deviceAddress: String): Boolean {
        val remoteDevice = bluetoothManager.getAdapter()
            .getRemoteDevice(deviceAddress)
        return if (null != remoteDevice) {
            bluetoothManager.getConnectionState(
                remoteDevice,
                BluetoothProfile.GATT
            ) == BluetoothProfile.STATE_CONNECTED
        } else {
            false
        }
    }

    /**
     * Null or empty addresses are rejected before the bonded set is scanned.
     */
    fun isDeviceBond(address: String?): Boolean {
        if (StringUtils.isEmptyOrNull(address)) {
            LogUtils.logErrorMessage("isDeviceBond() address isEmpty!")
            return false
        }
        val devices = bondedDevices
        if (devices.isEmpty()) {
            return false
        }
        // Exact string comparison, so case matters: "aa:bb:cc:dd:ee:ff" does not match a bonded
        // "AA:BB:CC:DD:EE:FF".
        for (device in devices) {
            if (device.address == address) {
                LogUtils.logWarn("createBond already bond")
                return true
            }
        }
        return false
    }

    /**
     * DEVICE_TYPE_DUAL marks a device that supports both classic and LE transports.
     */
    fun isDual(addr: String?): Boolean {
        val device = mBluetoothAdapter.getRemoteDevice(addr)
        if (device == null) {
            LogUtils.logDebug("pair device is null")
            return false
        }
        return device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL
    }

    /**
     * True only when both GATT objects and their devices are non-null and both addresses are
     * non-empty and equal.
     */
    fun isSameGattAndNoNull(mGatt: BluetoothGatt?, gatt: BluetoothGatt?): Boolean {
        if (mGatt == null || gatt == null) {
            return false
        }
        val device = mGatt.device
        val newDevice = gatt.device
        if (device != null && newDevice != null) {
            val mAddress = device.address
            val newAddress = newDevice.address
            if (!StringUtils.isEmptyOrNull(mAddress) && !StringUtils.isEmptyOrNull(newAddress)) {
                return mAddress == newAddress
            }
        }
        return false
    }

    /**
     * Returns the adapter's answer to the enable request; an exception such as a missing
     * permission gives false.
     */
    fun openBLE(): Boolean {
        return try {
            mBluetoothAdapter.enable()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * For a dual device, a failed BR/EDR bond leads to a second attempt through the public
     * createBond; other device types go straight to that call.
     */
    @SuppressLint("MissingPermission")
    fun pair(address: String?): Boolean {
        val device = mBluetoothAdapter.getRemoteDevice(address)
        if (device == null) {
            LogUtils.logDebug("pair device is null")
            return false
        }
        LogUtils.logDebug("createBond device.getType() = " + device.getType())
        var ret = false
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            ret = createBondNew(device)
            LogUtils.logDebug("createBond TRANSPORT_BREDR ret = $ret")
        }
        if (!ret) {
            ret = createBluetoothBond(device.getAddress())
            LogUtils.logDebug("createBluetoothBond ret = $ret")
        }
        return ret
    }

    /**
     * Only the first bonded device with a matching address has its bond removed through the
     * reflective removeBond; an unmatched address does nothing.
     */
    fun removeBtBond(address: String?) {
        try {
            val set = bondedDevices
            if (set.isEmpty()) {
                return
            }
            for (device in set) {
                if (device.address == address) {
                    val result = device.javaClass.getMethod("removeBond").invoke(device) as Boolean?
                    LogUtils.logWarn("removeBtBond() $result")
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The user's answer comes back to the activity's onActivityResult under BLE_RequestCode.
     */
    fun sysOpenBLE(activity: Activity) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activity.startActivityForResult(
            enableBtIntent,
            BLE_RequestCode
        )
    }

    companion object {
        const val BLE_RequestCode = 8989

        /**
         * The default lazy delegate is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val lazyInstance: BleUtils by lazy { BleUtils() }

        /**
         * JvmStatic lets Java callers write BleUtils.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): BleUtils = lazyInstance
    }
}
