package com.rd.rdbluetooth.main

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.rd.blelibrary.constant.BLEConstant
import com.rd.blelibrary.main.BleProxy
import com.rd.rdnordic.main.RDMcuConstants
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test helper, a stand-in for a Realtek watch (the device is not rebuilt): it offers the watch's
 * GATT service on the gatt the app opened, answers the link, reads the frames the app writes
 * (ED ctrl 00 crc len len, command, key, payload) and notifies its own frames back.
 */
internal class FakeWatch(private val gatt: BluetoothGatt) {
    private val shadow: ShadowBluetoothGatt = shadowOf(gatt)
    private val notify = BluetoothGattCharacteristic(RDRealTekBase.NOTIFY_CHAR_UUID_DEF, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    /** Every frame the app wrote, in order; [awaitCommand] consumes them. */
    val written = CopyOnWriteArrayList<ByteArray>()
    private var read = 0

    /**
     * What the watch answers to a command, by "cmd key": WatchInfo, firmware complete, and for any
     * other command a bare ack (the same command, or the reply key the app maps back to it).
     */
    val answers = HashMap<String, FakeWatch.() -> Unit>().apply {
        put("01 03") { answerWatchInfo() }
        put("01 07") { send(0x01, 0x08, 1) }
    }
    private val replyKeys = mapOf("01 01" to 0x02, "01 05" to 0x06, "02 01" to 0x02, "0A 1C" to 0x1D)

    init {
        val service = BluetoothGattService(RDRealTekBase.SERVICE_UUID_DEF, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(RDRealTekBase.WRITE_CHAR_UUID_DEF,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        notify.addDescriptor(BluetoothGattDescriptor(BLEConstant.DESC, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        // The app's own callback stays in charge; the watch only notes each write as it lands.
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = app.onConnectionStateChange(g, status, state)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, v: ByteArray) = app.onCharacteristicChanged(g, c, v)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                @Suppress("DEPRECATION")
                val frame = c.value.clone()
                written.add(frame)
                app.onCharacteristicWrite(g, c, status)
                // The answer comes over the air a little later, as from a real watch.
                if (frame.size < 8 || frame[0] != 0xED.toByte()) return
                val cmd = String.format("%02X %02X", frame[6], frame[7])
                val answer = answers[cmd] ?: { send(frame[6].toInt(), replyKeys[cmd] ?: frame[7].toInt()) }
                Thread { Thread.sleep(20); answer(this@FakeWatch) }.start()
            }
        })
    }

    /** The link comes up; the app then finds the services and enables notifications. */
    fun connect() = shadow.notifyConnection(gatt.device.address)

    /** Waits (3 s at most) for the app to write the command [cmd] [key]; returns its payload. */
    fun awaitCommand(cmd: Int, key: Int): ByteArray? {
        repeat(300) {
            while (read < written.size) {
                val b = written[read++]
                if (b.size >= 8 && b[6] == cmd.toByte() && b[7] == key.toByte()) return b.copyOfRange(8, b.size)
            }
            Thread.sleep(10)
        }
        return null
    }

    /** The watch notifies one frame carrying [cmd] [key] and [payload]. */
    fun send(cmd: Int, key: Int, vararg payload: Int) {
        val body = byteArrayOf(cmd.toByte(), key.toByte()) + ByteArray(payload.size) { payload[it].toByte() }
        val frame = byteArrayOf(0xED.toByte(), 0x40, 0, RDMcuConstants.computeCrc8(body).toByte(),
            (body.size shr 8).toByte(), body.size.toByte()) + body
        shadow.gattCallback.onCharacteristicChanged(gatt, notify, frame)
    }

    /** Answers the WatchInfo request: agreement 2.0.0.4, Realtek platform 3, firmware "9". */
    fun answerWatchInfo() = send(0x01, 0x04, 0x02, 0x00, 0x00, 0x04, 0x03, 0x01, '9'.code, 0x01)

    companion object {
        /** The gatt the app opened for [address], once it has (3 s at most). */
        fun attach(address: String): FakeWatch? {
            repeat(300) {
                val gatt = BleProxy.getInstance().getMGatt()
                if (gatt != null && gatt.device.address == address) return FakeWatch(gatt)
                Thread.sleep(10)
            }
            return null
        }
    }
}
