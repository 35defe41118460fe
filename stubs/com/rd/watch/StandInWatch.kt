// Stand-in for the watch, a device that is not rebuilt: a plain stand-in that plays the watch's side
// of the protocol where the app meets it under Robolectric (no use outside Robolectric). Realtek mode:
// it advertises the Realtek service and a model id (0x0101) to the app's LE scans, offers that GATT
// service on the gatt the app opens to its address (Robolectric's Bluetooth shadows, reached by reflection: they are not on
// the build's class path), keeps the frames the app writes (ED ctrl 00 crc len len, cmd, key,
// payload), answers WatchInfo (agreement 2.0.0.4, Realtek platform 3, its features),
// firmware-complete, receives pushed files (03 45, 03 32: go-ahead, index acks, CRC-32 check), and acks any other
// command ~20 ms after the write, one answer at a time; a run sends the data a job needs with send(). MTK mode:
// it is the Link of the MediaTek SDK stand-in, keeps the ASCII frames and answers a dial push's
// SET,80/81/82.
package com.rd.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.mediatek.wearable.WearableManager
import com.rd.blelibrary.constant.BLEConstant
import com.rd.rdmtk.MtkBase
import com.rd.rdnordic.main.RDMcuConstants
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

class StandInWatch @JvmOverloads constructor(val address: String = "AA:BB:CC:DD:EE:02", val name: String = "W2") {
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private val notify = BluetoothGattCharacteristic(RDRealTekBase.NOTIFY_CHAR_UUID_DEF, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    private var gatt: BluetoothGatt? = null
    private var read = 0

    /** The watch's answers go out one at a time, as a gatt delivers notifications. */
    private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    /** Every frame the app wrote to the watch, in order; [awaitCommand] and [awaitMtk] consume them. */
    val written = CopyOnWriteArrayList<ByteArray>()

    /** What the watch answers to a command, by "cmd key"; any other command gets a bare ack. */
    val answers = HashMap<String, StandInWatch.() -> Unit>().apply {
        put("01 03") { answerWatchInfo() }
        put("01 07") { send(0x01, 0x08, 1) }
    }
    /** The files pushed to the watch (RD file 03 45, dial 03 32), each once whole with the header's size and CRC-32. */
    val files = CopyOnWriteArrayList<ByteArray>()
    private var fileHeader: ByteBuffer? = null
    private val file = ByteArrayOutputStream()
    private val replyKeys = mapOf("01 01" to 0x02, "01 05" to 0x06, "02 01" to 0x02, "0A 1C" to 0x1D)

    init {
        shadow(device, "setName", name)
        // The gatt the app opens to this address is the watch's from its first moment.
        val type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
        shadow(device, "setGattConnectionInterceptor", Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (m.name == "onNewGattConnection") serve(args[0] as BluetoothGatt); null
        })
    }

    /** Advertises the Realtek service and the name: the app's running and later LE scans find the watch. */
    fun advertise() {
        val uuid = RDRealTekBase.SERVICE_UUID_DEF
        val le = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array().reversedArray()
        // Beside the service, the watch's model: the 16-bit id 0x0101 the app's Realtek scan filter knows.
        val record = byteArrayOf(3, 0x03, 0x01, 0x01, 17, 0x07) + le + byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        val result = ScanResult(device, parse.invoke(null, record) as ScanRecord, -50, System.nanoTime())
        val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner ?: return
        (shadow(scanner, "getScanCallbacks") as Set<*>).forEach { (it as android.bluetooth.le.ScanCallback).onScanResult(1, result) }
        shadow(scanner, "addScanResult", result)
    }

    private fun serve(gatt: BluetoothGatt) {
        this.gatt = gatt
        val service = BluetoothGattService(RDRealTekBase.SERVICE_UUID_DEF, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(RDRealTekBase.WRITE_CHAR_UUID_DEF,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        notify.addDescriptor(BluetoothGattDescriptor(BLEConstant.DESC, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadow(gatt, "addDiscoverableService", service)
        shadow(gatt, "allowCharacteristicNotification", notify)
        // The app's own callback stays in charge; the watch only notes each write as it lands.
        val app = shadow(gatt, "getGattCallback") as BluetoothGattCallback
        shadow(gatt, "setGattCallback", object : BluetoothGattCallback() {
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
                val answer = answers[cmd] ?: receiveFile(frame) ?: { send(frame[6].toInt(), replyKeys[cmd] ?: frame[7].toInt()) }
                replies.schedule({ answer(this@StandInWatch) }, 20, TimeUnit.MILLISECONDS)
            }
        })
        // The link comes up a moment after the app asked for it; the app then finds the services.
        Thread { Thread.sleep(20); shadow(gatt, "notifyConnection", address) }.start()
    }

    /**
     * A file push frame (03 45, 03 32): the header (00 00, packets(2), size(4), CRC-32(4), ...) gets the go-ahead
     * FFFF FFFD, a packet (index(2), length(2), bytes) its index back, the last one FFFF FFFF, or FFFF FFFE when size
     * or CRC-32 differ; an empty one (stop) drops a half file and gets a bare ack. Null for other commands.
     */
    @Synchronized
    private fun receiveFile(frame: ByteArray): (StandInWatch.() -> Unit)? {
        if (frame[6].toInt() != 0x03 || (frame[7].toInt() != 0x45 && frame[7].toInt() != 0x32)) return null
        val header = fileHeader
        val reply = when {
            frame.size == 8 -> { fileHeader = null; return null }
            header == null -> { fileHeader = ByteBuffer.wrap(frame, 8, 12).slice(); file.reset(); 0xFFFD }
            else -> {
                file.write(frame, 12, frame.size - 12)
                val got = file.toByteArray()
                if (got.size < header.getInt(4)) ByteBuffer.wrap(frame, 8, 2).short.toInt() and 0xFFFF
                else {
                    fileHeader = null
                    val whole = got.size == header.getInt(4) && CRC32().apply { update(got) }.value.toInt() == header.getInt(8)
                    if (whole) files.add(got)
                    if (whole) 0xFFFF else 0xFFFE
                }
            }
        }
        return { send(frame[6].toInt(), frame[7].toInt(), 0xFF, 0xFF, reply shr 8, reply and 0xFF) }
    }

    /** Whether the app has opened its gatt to the watch (30 s at most). */
    fun awaitGatt(): Boolean = poll { gatt != null }

    /** Waits (30 s at most) for the app to write the command [cmd] [key]; returns its payload. */
    fun awaitCommand(cmd: Int, key: Int): ByteArray? {
        var payload: ByteArray? = null
        poll {
            while (payload == null && read < written.size) {
                val b = written[read++]
                if (b.size >= 8 && b[6] == cmd.toByte() && b[7] == key.toByte()) payload = b.copyOfRange(8, b.size)
            }
            payload != null
        }
        return payload
    }

    /** The watch notifies one frame carrying [cmd] [key] and [payload]. */
    fun send(cmd: Int, key: Int, vararg payload: Int) {
        val body = byteArrayOf(cmd.toByte(), key.toByte()) + ByteArray(payload.size) { payload[it].toByte() }
        val frame = byteArrayOf(0xED.toByte(), 0x40, 0, RDMcuConstants.computeCrc8(body).toByte(),
            (body.size shr 8).toByte(), body.size.toByte()) + body
        val g = gatt ?: return
        (shadow(g, "getGattCallback") as BluetoothGattCallback).onCharacteristicChanged(g, notify, frame)
    }

    /** The feature bits WatchInfo reports (the app's order): temperature 0, weather 5, salah 57; BLE bond is 24. */
    var features = intArrayOf(0, 5, 57)

    /** Answers the WatchInfo request: agreement 2.0.0.4, Realtek platform 3, firmware [FIRMWARE] (type "W2"), [features]. */
    fun answerWatchInfo() {
        val bits = IntArray(8).also { b -> features.forEach { b[it / 8] = b[it / 8] or (1 shl it % 8) } }
        send(0x01, 0x04, *(intArrayOf(0x02, 0x00, 0x00, 0x04, 0x03, FIRMWARE.length) + FIRMWARE.map { it.code } + bits))
    }

    /** MTK mode: the watch (firmware 331) is in reach of the MediaTek SDK; the app connects to [device]. */
    fun offerMtk() {
        WearableManager.w().setLink(WearableManager.Link { frame ->
            written.add(frame)
            // A dial push: the file info (80) gets device id 7 and 64-byte packets, each packet (81)
            // the file's packet count and its own number, the summary (82) its id; status 1 last.
            val words = String(frame, Charsets.ISO_8859_1).substringAfter(" 0 0 ").substringAfter(' ').split(",")
            val reply = when (if (words[0] == "SET") words[1] else "") {
                "80" -> "7,64"
                "81" -> "${words[2]},${words[3]},${words[5]},${words[6]}"
                "82" -> words[2]
                else -> return@Link
            }
            Thread { Thread.sleep(20); sendMtk("RET,SET,${words[1]},$reply,1") }.start()
        }, 331)
    }

    /** The watch sends one MTK text command ([body], e.g. "SET,43,1") under the app's header. */
    fun sendMtk(body: String) = WearableManager.w().receive("${MtkBase.getHead()} 0 0 ${body.length} $body".toByteArray())

    /** Waits (30 s at most) for the app to send an MTK frame whose text holds [part]; returns that text. */
    fun awaitMtk(part: String): String? {
        var text: String? = null
        poll {
            while (text == null && read < written.size) String(written[read++], Charsets.ISO_8859_1).let { if (it.contains(part)) text = it }
            text != null
        }
        return text
    }

    private fun poll(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000 // wall clock: a loaded machine may be slow
        while (System.currentTimeMillis() < end) { if (done()) return true; Thread.sleep(10) }
        return done()
    }

    private companion object {
        const val FIRMWARE = "W2_V1.0.0_X_20250101"

        /** Calls [method] on the Robolectric shadow of [of]. */
        fun shadow(of: Any, method: String, vararg args: Any?): Any? {
            val s = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, of)
            return s.javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(s, *args)
        }
    }
}
