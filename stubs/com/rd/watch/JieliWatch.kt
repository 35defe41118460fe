// Stand-in for a JieLi watch (a device, not rebuilt): the JieLi mode of StandInWatch (offerJieli()). Beside the
// RD frames on the Realtek service it advertises the JieLi model id 0x0201 that the app's JieLi scan filter
// knows, reports platform 4, BLE bond (24, as in Realtek mode: the app pairs the phone with it before its sync),
// streaming AI chat (feature 55) and the jobs carried over its JieLi session (music 26,
// e-book 30, photo album 31, recordings 34) in WatchInfo, and serves the JieLi service (ae00: the app writes ae01, the watch
// notifies ae02) that the app's JieLi session stand-in (stubs/com/jieli) talks over. On that link it holds its
// storage (fat path to bytes: a song and a recording of its own), tells the session its files when asked ('L'),
// deletes on 'D', and answers the custom commands a push waits on: free space (05 01: 8 MB, freeKb free: 4 MB), start
// of a transfer (05 02: agreed), and streams its mic ('R' frames: record, endRecord). On the RD link it answers, as an
// Alipay agent watch (feature 25) with no certificate, the FGS query (0A 1C: needfetch).
// The upgrade's version (01 11) it takes, then reboots into its loader: the link drops, it advertises "ATOLJ" and its
// address (loaderRecord) until the app reconnects, and there takes only the firmware stream.
package com.rd.watch

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.rd.blelibrary.constant.BLEConstant
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class JieliWatch(watch: StandInWatch) {
    /** The high byte of the 16-bit model id the watch advertises (0x0201). */
    val model = 0x02
    private val notify = BluetoothGattCharacteristic(RDJieLiBase.NOTIFY_CHAR_UUID_JL, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
    private var gatt: BluetoothGatt? = null
    private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    /** The watch's storage (fat path to bytes), as it tells the session at connection; a delete (D) removes a file. */
    val files = LinkedHashMap<String, ByteArray>().apply {
        put("/MUSIC/SONG1.MP3", ByteArray(1024))
        put("/RECORD/REC1.MP3", "REC1".toByteArray())
    }

    /** Its free storage in KB, of 8 MB (05 01). */
    var freeKb = 0x1000

    init {
        watch.jieli = this
        watch.features += 55 // its AI chat streams (the app's multi-model chat)
        watch.features += 25 // Alipay agent; certified (01 12: 0) until the watch asks (01 12 01 00)
        watch.features += intArrayOf(26, 30, 31, 34) // music, e-book, photo album, recordings: over its JieLi session
        // The Alipay agent's FGS query (0A 1C length, {"sid":"FGS"}): the watch holds no certificate (needfetch), 0A 1D length, JSON.
        watch.answers["0A 1C"] = {
            val fgs = """{"sid":"FGS","data":{"tripplestatus":"needfetch"}}""".toByteArray()
            send(0x0A, 0x1D, 0, fgs.size, *IntArray(fgs.size) { fgs[it].toInt() })
        }
        // The upgrade's version (01 11): taken (00); the watch then reboots into its loader.
        watch.answers["01 11"] = { send(0x01, 0x11, 0); reboot(this) }
    }

    /** Whether the watch is in its loader (after 01 11): it then advertises [loaderRecord] and takes the firmware. */
    @Volatile var loader = false

    private var advertising: java.util.concurrent.ScheduledFuture<*>? = null

    /** Its link drops and it comes back as a watch in its loader, advertising every half second until the app connects. */
    private fun reboot(watch: StandInWatch) {
        loader = true
        shadow(gatt ?: return, "notifyDisconnection", watch.address)
        gatt = null
        // Scan results reach the app on its main thread, as Android hands them.
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        advertising = replies.scheduleWithFixedDelay({ main.post { watch.advertise() } }, 500, 500, TimeUnit.MILLISECONDS)
    }

    /** In its loader: "ATOLJ" at bytes 4-8, its address (last byte first) at 10-15, its version (1.0, high byte last) at 22-23, then its name. */
    fun loaderRecord(watch: StandInWatch): ByteArray {
        val mac = watch.address.split(":").map { it.toInt(16).toByte() }.reversed().toByteArray()
        return byteArrayOf(23, 0xFF.toByte(), 0, 0) + "ATOLJ".toByteArray() + 0 + mac + ByteArray(6) + byteArrayOf(0, 1) +
            byteArrayOf((watch.name.length + 1).toByte(), 0x09) + watch.name.toByteArray()
    }

    fun serve(gatt: BluetoothGatt) {
        this.gatt = gatt
        advertising?.cancel(false)
        val service = BluetoothGattService(RDJieLiBase.SERVICE_UUID_JL, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(RDJieLiBase.WRITE_CHAR_UUID_JL,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        notify.addDescriptor(BluetoothGattDescriptor(BLEConstant.DESC, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadow(gatt, "addDiscoverableService", service)
        shadow(gatt, "allowCharacteristicNotification", notify)
    }

    /** A write of the app: true when it was on the JieLi characteristic (then taken here). */
    fun receive(uuid: java.util.UUID, data: ByteArray): Boolean {
        if (uuid != RDJieLiBase.WRITE_CHAR_UUID_JL) return false
        if (loader) return true // in its loader it takes the firmware stream, nothing else
        if (data.isEmpty()) return true
        val path = if (data.size >= 2 && data.size == 2 + (data[1].toInt() and 0xFF)) String(data, 2, data.size - 2) else null
        when {
            data.size == 1 && data[0] == 'L'.code.toByte() -> synchronized(files) {
                files.forEach { (p, bytes) -> reply(byteArrayOf('F'.code.toByte(), p.length.toByte()) + p.toByteArray() + bytes) }
                reply(byteArrayOf('F'.code.toByte(), 0))
            }
            data[0] == 'D'.code.toByte() && path != null -> synchronized(files) { files.remove(path) }
            data.size == 2 && data[0].toInt() == 5 && data[1].toInt() == 1 -> reply(byteArrayOf(5, 1, 1, 0, 0, 0x20, 0, 0, 0, (freeKb shr 8).toByte(), freeKb.toByte()))
            data.size == 10 && data[0].toInt() == 5 && data[1].toInt() == 2 -> reply(byteArrayOf(5, 2, data[2], 0))
        }
        return true
    }

    /** Its mic while the user speaks (AI chat, translation): 'R' 1 0 (start, PCM), then 'R' 2 and each block, over the session. */
    fun record(vararg pcm: ByteArray) {
        reply(byteArrayOf(0x52, 1, 0))
        pcm.forEach { reply(byteArrayOf(0x52, 2) + it) }
    }

    /** The user stops speaking: the recording ends ('R' 0 0). */
    fun endRecord() = reply(byteArrayOf(0x52, 0, 0))

    /** The watch notifies [data] on its JieLi characteristic, a moment after the write it answers. */
    fun reply(data: ByteArray) {
        replies.schedule({
            val g = gatt ?: return@schedule
            (shadow(g, "getGattCallback") as BluetoothGattCallback).onCharacteristicChanged(g, notify, data)
        }, 20, TimeUnit.MILLISECONDS)
    }

    private companion object {
        fun shadow(of: Any, method: String, vararg args: Any?): Any? {
            val s = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, of)
            return s.javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(s, *args)
        }
    }
}

/** JieLi mode: the watch is a JieLi watch (see JieliWatch); call before it advertises. */
fun StandInWatch.offerJieli() = JieliWatch(this)
