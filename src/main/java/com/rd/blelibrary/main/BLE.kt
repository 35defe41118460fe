/*
 * Drives one BLE GATT link. connect opens it, and the callback object reacts as events arrive: on
 * connect it asks for a larger MTU if one is set, then discovers services, then enables each
 * registered notification one descriptor write at a time before reporting AUTHENTICATED. Every
 * status passes through report, which stores it in state and tells each listener; isConnected
 * reads that state together with mGatt. sendData blocks its caller on writeLatch until
 * onCharacteristicWrite, a disconnect or a timeout releases it. addNotification and setMtuSET only
 * affect discoveries and connections that come after them.
 */
package com.rd.blelibrary.main

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.os.Build
import com.rd.blelibrary.constant.BLEConnectStatus
import com.rd.blelibrary.constant.BLEConstant
import com.rd.blelibrary.listener.BleListener
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdutils.LogUtils
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The GATT client under BleProxy: one watch at a time. It reports BLEConnectStatus values to the
 * listeners: CONNECTING when a connect starts, CONNECTED when the link is up, AUTHENTICATED once
 * the services are found and every notification asked for is enabled, DISCONNECTED when the link
 * drops, and UNBIND after disconnect(code).
 */
@SuppressLint("MissingPermission")
open class BLE {
    /**
     * A copy-on-write list, so listeners can be added or removed while GATT callbacks iterate them
     * on another thread.
     */
    private val listeners = CopyOnWriteArrayList<BleListener>()
    /**
     * Holds the pairs to enable after each discovery. It keeps insertion order, drops duplicates,
     * and survives reconnects; only onDestroy clears it.
     */
    private val notifications = LinkedHashSet<Pair<UUID, UUID>>()
    /**
     * The work queue of one discovery pass, drained by enableNextNotification so that only one
     * descriptor write is outstanding at a time.
     */
    private val pendingNotifications = ArrayDeque<BluetoothGattCharacteristic>()
    private var mGatt: BluetoothGatt? = null
    private var deviceName: String? = null
    private var deviceAddress: String? = null
    private var state = BLEConnectStatus.DISCONNECTED
    /**
     * mtuSET is the MTU to request; mtuSize is the one granted, reset to DEFAULT_MTU on each
     * connect.
     */
    private var mtuSET = DEFAULT_MTU
    private var mtuSize = DEFAULT_MTU
    /**
     * Tells onMtuChanged whether discovery still has to start. It is false from each connection
     * until a successful discovery.
     */
    private var servicesDiscovered = false

    /**
     * Volatile because sendData sets it on the caller's thread while the callbacks count it down
     * on the GATT callback thread.
     */
    @Volatile
    private var writeLatch: CountDownLatch? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtils.logDebug("BLE onConnectionStateChange status:$status newState:$newState")
            // Drops events from a gatt that connect or disconnect already closed, since that gatt
            // may still report.
            if (gatt != mGatt) return
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                servicesDiscovered = false
                report(BLEConnectStatus.CONNECTED)
                // If the request is accepted, discovery waits for onMtuChanged. With mtuSET at 23
                // or below, or a refused request, discovery starts at once. Example: mtuSET 247
                // leads to requestMtu(247), which returns true, so this returns here.
                if (mtuSET > DEFAULT_MTU && gatt.requestMtu(mtuSET)) return
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close()
                mGatt = null
                // Wakes a sendData waiting on its write, so it does not sit out the full timeout.
                writeLatch?.countDown()
                report(BLEConnectStatus.DISCONNECTED)
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // A failed change keeps the previous mtuSize, but listeners still hear the attempt
            // with its status.
            if (status == BluetoothGatt.GATT_SUCCESS) mtuSize = mtu
            listeners.forEach { it.onMtuChange(gatt, mtu, status) }
            // When updateMtu triggers this after discovery, services are not discovered again.
            if (!servicesDiscovered) gatt.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // This path reports UNBIND through disconnect, not DISCONNECTED.
                disconnect(status)
                return
            }
            servicesDiscovered = true
            pendingNotifications.clear()
            // Pairs the watch lacks are skipped. If none match, enableNextNotification reports
            // AUTHENTICATED at once.
            notifications.forEach { (service, characteristic) ->
                gatt.getService(service)?.getCharacteristic(characteristic)?.let { pendingNotifications.add(it) }
            }
            enableNextNotification(gatt)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // A failed write is reported, but the chain goes on, so AUTHENTICATED still follows.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                listeners.forEach { it.notifyDeviceEnableNotification(status) }
            }
            enableNextNotification(gatt)
        }

        // Before API 33 only this form is called; from 33 on the form below replaces it.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            @Suppress("DEPRECATION")
            receive(gatt, characteristic.uuid, characteristic.value)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            receive(gatt, characteristic.uuid, value)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            writeLatch?.countDown()
            listeners.forEach { it.onCharacteristicWrite(gatt, characteristic, status) }
        }
    }

    open fun init() {
        state = BLEConnectStatus.DISCONNECTED
    }

    open fun onDestroy() {
        mGatt?.let {
            it.disconnect()
            it.close()
        }
        mGatt = null
        listeners.clear()
        notifications.clear()
    }

    fun addBLEListener(listener: BleListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeBLEListener(listener: BleListener) {
        listeners.remove(listener)
    }

    fun addNotification(serviceUUID: UUID?, charUUID: UUID?) {
        if (serviceUUID != null && charUUID != null) notifications.add(serviceUUID to charUUID)
    }

    fun setMtuSET(mtu: Int) {
        mtuSET = mtu
    }

    fun getMtuSize(): Int = mtuSize

    fun updateMtu() {
        mGatt?.requestMtu(mtuSET)
    }

    fun getMGatt(): BluetoothGatt? = mGatt

    fun getConnectedDevice(): BluetoothDevice? = if (isConnected()) mGatt?.device else null

    fun getDeviceName(): String? = deviceName

    fun getDevicesAddress(): String? = deviceAddress

    /**
     * True while a gatt is held and state is numerically CONNECTED or above.
     */
    fun isConnected(): Boolean = mGatt != null && state >= BLEConnectStatus.CONNECTED

    fun isConnected(address: String?): Boolean = isConnected() && address.equals(deviceAddress, true)

    /**
     * Connects to the watch at address; a link to another watch is closed first.
     */
    fun connect(address: String?, name: String?) {
        if (address.isNullOrEmpty()) return
        // The second test also skips a repeat connect to the same address while it is still
        // CONNECTING.
        if (isConnected(address) || (mGatt != null && address.equals(deviceAddress, true))) return
        // The old gatt is closed and dropped before the new one exists, so its late callbacks fail
        // the gatt check in onConnectionStateChange.
        mGatt?.close()
        mGatt = null
        deviceAddress = address
        deviceName = name
        mtuSize = DEFAULT_MTU
        report(BLEConnectStatus.CONNECTING)
        val bleUtils = BleUtils.getInstance()
        val device = bleUtils.adapter.getRemoteDevice(address)
        // autoConnect false makes this a direct attempt; TRANSPORT_LE keeps a dual-mode watch on
        // LE.
        mGatt = device.connectGatt(bleUtils.context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * Bonds the classic Bluetooth side of the connected watch.
     */
    fun connectBt() {
        deviceAddress?.let { BleUtils.getInstance().createBtBond(it) }
    }

    /**
     * Closes the link. code says why (BConstants) and is only logged.
     */
    fun disconnect(code: Int) {
        LogUtils.logDebug("BLE disconnect code:$code address:$deviceAddress")
        mGatt?.let {
            it.disconnect()
            it.close()
        }
        mGatt = null
        writeLatch?.countDown()
        report(BLEConnectStatus.UNBIND)
    }

    fun isConnectClassicBT(macAddress: String?): Boolean {
        val device = BleUtils.getInstance().bondedDevices.firstOrNull { it.address.equals(macAddress, true) }
            ?: return false
        return try {
            // Calls the hidden BluetoothDevice.isConnected by reflection; any failure counts as
            // not connected.
            BluetoothDevice::class.java.getDeclaredMethod("isConnected").invoke(device) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Writes bytes to the characteristic with the given write type (1 no response, 2 default) and
     * waits for the write to finish, so the send queues keep their order.
     */
    fun sendData(serviceUUID: UUID?, charUUID: UUID?, writeType: Int, bytes: ByteArray?): Boolean {
        val gatt = mGatt ?: return false
        if (bytes == null || !isConnected()) return false
        val characteristic = gatt.getService(serviceUUID)?.getCharacteristic(charUUID) ?: return false
        val latch = CountDownLatch(1)
        writeLatch = latch
        val written = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(characteristic, bytes, writeType) == BluetoothStatusCodes.SUCCESS
        } else {
            @Suppress("DEPRECATION")
            characteristic.writeType = writeType
            @Suppress("DEPRECATION")
            characteristic.value = bytes
            @Suppress("DEPRECATION")
            gatt.writeCharacteristic(characteristic)
        }
        // Waits at most WRITE_TIMEOUT_MS (1000 ms). The result says whether the write started, not
        // whether the callback or the timeout ended the wait.
        if (written) latch.await(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return written
    }

    /**
     * Each characteristic that cannot be enabled is reported and skipped by a recursive call, so n
     * failures in a row nest n calls before AUTHENTICATED.
     */
    private fun enableNextNotification(gatt: BluetoothGatt) {
        val characteristic = pendingNotifications.removeFirstOrNull()
        if (characteristic == null) {
            report(BLEConnectStatus.AUTHENTICATED)
            return
        }
        val descriptor = characteristic.getDescriptor(BLEConstant.DESC)
        if (!gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            listeners.forEach { it.notifyDeviceEnableNotification(BluetoothGatt.GATT_FAILURE) }
            enableNextNotification(gatt)
            return
        }
        val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS
        } else {
            @Suppress("DEPRECATION")
            descriptor.value = value
            @Suppress("DEPRECATION")
            gatt.writeDescriptor(descriptor)
        }
        if (!started) {
            listeners.forEach { it.notifyDeviceEnableNotification(BluetoothGatt.GATT_FAILURE) }
            enableNextNotification(gatt)
        }
    }

    private fun receive(gatt: BluetoothGatt, uuid: UUID, value: ByteArray?) {
        listeners.forEach { it.onReceiveData(gatt.device, uuid, value) }
    }

    private fun report(status: Int) {
        // state is set before listeners run, so a listener that calls isConnected sees the new
        // status. After a disconnect mGatt is null, so DISCONNECTED and UNBIND reach listeners
        // with a null device.
        state = status
        listeners.forEach { it.onConnectChange(mGatt?.device, status) }
    }

    companion object {
        /**
         * 23 bytes is the default ATT MTU of a BLE link, so requests at or below it are not sent
         * on connect.
         */
        private const val DEFAULT_MTU = 23
        private const val WRITE_TIMEOUT_MS = 1000L
    }
}
