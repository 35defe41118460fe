/*
 * Tests BleProxy through one full link against Robolectric's Bluetooth GATT shadow. It registers a
 * listener and the notify characteristic, then connects. It builds the watch's service and
 * characteristics on the shadow and reports the connection, then idles the main looper so queued
 * callbacks run. A frame handed in through the GATT callback must reach the listener, and writes
 * must land on the write characteristic. After disconnect, the last state is -1 and sending fails.
 */
package com.rd.blelibrary.main

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Looper
import com.rd.blelibrary.constant.BLEConstant
import com.rd.blelibrary.listener.BleListener
import com.rd.blelibrary.utils.BleUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/** The GATT client connects, turns the watch's notifications on, hands frames up and writes frames out. */
@RunWith(RobolectricTestRunner::class)
class BleProxyTest {
    /**
     * The service UUID, with the write characteristic below it and the notify characteristic after
     * that.
     */
    private val service = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E")
    private val write = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E")
    private val notify = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E")
    private val address = "00:11:22:33:44:55"

    @Test
    fun connectAuthenticatesReceivesSendsAndUnbinds() {
        // BleUtils is initialized with the application before the proxy is first used.
        BleUtils.getInstance().init(RuntimeEnvironment.getApplication())
        val ble = BleProxy.getInstance()
        val states = ArrayList<Int>()
        val received = ArrayList<ByteArray>()
        ble.addBLEListener(object : BleListener() {
            override fun onConnectChange(bluetoothDevice: BluetoothDevice?, status: Int) { states.add(status) }
            override fun onReceiveData(bluetoothDevice: BluetoothDevice?, uuid: UUID?, bytes: ByteArray?) {
                // Only frames from the notify characteristic are kept.
                if (uuid == notify) received.add(bytes!!)
            }
        })
        // This registers the characteristic whose notifications the proxy turns on after service
        // discovery.
        ble.addNotificationUUID(service, notify)
        ble.setMtuSize(206).connect(address, "W1")

        val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notifyChar = BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        // The notify characteristic is given a writable descriptor of kind BLEConstant.DESC.
        notifyChar.addDescriptor(BluetoothGattDescriptor(BLEConstant.DESC, BluetoothGattDescriptor.PERMISSION_WRITE))
        gattService.addCharacteristic(notifyChar)
        gattService.addCharacteristic(BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        // The GATT object exists only after connect, so the shadow is fetched here rather than
        // earlier.
        val shadow = Shadow.extract<ShadowBluetoothGatt>(ble.getMGatt())
        shadow.addDiscoverableService(gattService)
        shadow.allowCharacteristicNotification(notifyChar)
        shadow.notifyConnection(address)
        // Discovery and state callbacks are posted to the main looper; without idling, the states
        // would stay empty.
        shadowOf(Looper.getMainLooper()).idle()
        // The listener hears states 1, 2 and 3 in that order as the link comes up.
        assertEquals(listOf(1, 2, 3), states)
        assertTrue(ble.isConnected(address.lowercase()))

        // Robolectric has no notify path: the frame is handed in the way API 33+ delivers it.
        shadow.gattCallback.onCharacteristicChanged(ble.getMGatt()!!, notifyChar, byteArrayOf(0xED.toByte(), 0x40, 1, 4))
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(byteArrayOf(0xED.toByte(), 0x40, 1, 4), received.single())

        // sendData returns true when the write characteristic exists, and the bytes are written
        // unchanged.
        assertTrue(ble.sendData(service, write, 2, byteArrayOf(1, 2, 3)))
        assertArrayEquals(byteArrayOf(1, 2, 3), shadow.latestWrittenBytes)
        // An unknown characteristic makes sendData return false.
        assertFalse(ble.sendData(service, UUID.randomUUID(), 2, byteArrayOf(1)))

        ble.disconnect(1000)
        // After disconnect(1000), the last reported state is -1, and sends are refused.
        assertEquals(-1, states.last())
        assertFalse(ble.isConnected())
        assertFalse(ble.sendData(service, write, 2, byteArrayOf(1)))
    }
}
