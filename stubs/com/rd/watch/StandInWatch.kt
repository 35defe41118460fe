// Stand-in for the watch, a device that is not rebuilt: a plain stand-in that plays the watch's side
// of the protocol where the app meets it under Robolectric (no use outside Robolectric). Realtek mode:
// it advertises the Realtek service and a model id (0x0101) to the app's LE scans, offers that GATT
// service on the gatt the app opens to its address (Robolectric's Bluetooth shadows, reached by reflection: they are not on
// the build's class path), keeps the frames the app writes (ED ctrl 00 crc len len, cmd, key,
// payload), answers WatchInfo (agreement 2.0.0.4, Realtek platform 3, its features, BLE bond 24 among them: the app pairs
// the phone with it before its sync), firmware complete,
// its settings (02 01: alarms, sedentary, user, remind mode, do not disturb, auto heart rate, phone, drink, raise to
// wake; as the app last wrote them, else a new watch's),
// its dials, photo size, IMSI, 4G module status (SIM ready), pay certification states (none needed), QR apps,
// the reminders it holds (menstrual cycle, breathe, medicine, automatic blood sugar, blood-sugar calibrations: as the
// app last wrote them), live breathe and MET, live ECG (04 11: started, samples, stopped), its translation languages and
// the history it holds (sync 0A 01, parts), offers the WeChat Pay certification channel (3802/4a02), receives pushed files
// (03 45, 03 32: go-ahead, index acks, CRC-32 check), deletes dials (03 32 FF FB), takes the address book (03 38:
// each contact's index back), and acks any other
// command ~20 ms after the write, one answer at a time; a run sends the data a job needs with send(). MTK mode:
// it advertises the MediaTek service (0x2222), is the Link of the MediaTek SDK stand-in, keeps the ASCII
// frames, answers its watch info (GET,0), dial info (GET,80), QR apps (GET,85) and a dial push's SET,80/81/82, and offers
// the Immediate Alert service whose alert level the app's find-me writes (kept with the frames).
package com.rd.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.mediatek.leprofiles.BleGattUuid
import com.mediatek.wearable.WearableManager
import com.rd.blelibrary.constant.BLEConstant
import com.rd.rdmtk.MtkBase
import com.rd.rdnordic.main.RDMcuConstants
import com.rd.rdnordic.platform.RDBluetoothBase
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
    private val pay = BluetoothGattCharacteristic(RDBluetoothBase.CHARACTERISTIC_UUID,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    private var gatt: BluetoothGatt? = null
    private var read = 0

    /** The watch's answers go out one at a time, as a gatt delivers notifications. */
    private val replies = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }

    /** The frame being answered (the replies' thread sets it before each answer). */
    private var answering = ByteArray(0)

    /** Every frame the app wrote to the watch, in order; [awaitCommand] and [awaitMtk] consume them. */
    val written = CopyOnWriteArrayList<ByteArray>()

    /** Each module's status by 02 1F type: recordings may be downloaded (1: 0), 4G SIM ready (2: 1), its 4G firmware idle (3: 0xFF; 1-100 upgrading). */
    val moduleStatus = mutableMapOf(1 to 0, 2 to 1, 3 to 0xFF)

    /** What the watch answers to a command, by "cmd key"; any other command gets a bare ack. */
    val answers = HashMap<String, StandInWatch.() -> Unit>().apply {
        put("01 03") { answerWatchInfo() }
        put("02 20") { answerRemoteControls() }
        put("01 07") { send(0x01, 0x08, 0) } // 00: the firmware is complete
        put("01 05") { answerDialInfo() }
        put("04 0B") { send(0x04, 0x0B, 80, 0) } // battery 80 %, not charging
        // Photo album: preview model, sort, format, compression 0; photos 240x240, thumbnails 80x80.
        put("02 1E") { send(0x02, 0x1E, 0, 0, 0, 0, 0, 240, 0, 240, 0, 80, 0, 80) }
        // The 4G module's SIM: MCC 3 and MNC 2 digits of IMSI, VoLTE version 1, module maker 1 and version.
        put("01 16") { send(0x01, 0x16, *(intArrayOf(3, 2, IMSI.length) + IMSI.map { it.code } + intArrayOf(1, 1, 2, 'V'.code, '1'.code))) }
        // Its pay certification states (01 12): Alipay agent 0, WeChat Pay 0 (none needed; a watch asks later with 00 01).
        put("01 12") { send(0x01, 0x12, 0, 0) }
        // A module's status (02 1F type): that type and its [moduleStatus].
        put("02 1F") { answering[8].toInt().let { send(0x02, 0x1F, it, moduleStatus[it] ?: 0) } }
        // QR apps (unsorted): codes 3, 1 and the health-code app 9 (flag bit 7), then the longest code it takes (255 bytes), two spare bytes.
        put("03 42") { send(0x03, 0x42, 0, 3, 3, 0, 1, 0, 9, 0x80, 0, 255, 0, 0) }
        put("02 01") { answerSettings() }
        // Its reminders ([reminders]): a write is kept; a query gets what it holds, in the layout written: menstrual
        // cycle 02 12 → 02 13, breathe 02 15 → 02 16, medicine 02 17 → 02 18; automatic blood sugar 02 19 both ways
        // (a query has no payload).
        for (key in intArrayOf(0x12, 0x15, 0x17, 0x1A)) put("02 %02X".format(key)) { keep(key) }
        for (key in intArrayOf(0x12, 0x15, 0x17)) put("02 %02X".format(key + 1)) { sendBytes(key + 1, reminders.getValue(key)) }
        put("02 19") { if (answering.size > 8) keep(0x19) else sendBytes(0x19, reminders.getValue(0x19)) }
        // Blood-sugar calibrations (02 1B): 1, the count, then each kept one as upper, lower, type, value.
        put("02 1B") {
            val kept = reminders.getValue(0x1A)
            sendBytes(0x1B, byteArrayOf(kept[0], kept[1]) + (0 until kept[1].toInt()).flatMap { i -> intArrayOf(1, 0, 2, 3).map { kept[2 + 4 * i + it] } })
        }
        // Live: no breathe training today (0A 15, minutes), MET 1.0 at rest (0A 19, tenths).
        put("0A 15") { send(0x0A, 0x15, 0, 0) }
        put("0A 19") { send(0x0A, 0x19, 0, 10) }
        put("04 11") { switchEcg() } // live ECG, on and off
        // The languages it translates (02 2C): the length (2 bytes), then the codes, ASCII, comma-separated.
        put("02 2C") { send(0x02, 0x2C, 0, LANGUAGES.length, *LANGUAGES.map { it.code }.toIntArray()) }
        // The address book (03 38): the count (2 bytes) gets a bare ack; a contact (1-based counter(2), lengths, name,
        // number) its counter back and the contact's 0-based index (2 bytes), which the app ends the push on.
        put("03 38") {
            val counter = if (answering.size > 10) (answering[8].toInt() and 0xFF shl 8) or (answering[9].toInt() and 0xFF) else 0
            if (counter == 0) send(0x03, 0x38) else send(0x03, 0x38, counter shr 8, counter and 0xFF, counter - 1 shr 8, counter - 1 and 0xFF)
        }
    }
    /** The watch's built-in dials and its custom slots' dials (a pushed dial takes a free slot by its header's id). */
    val dials = CopyOnWriteArrayList(listOf(1, 2))
    val customDials = CopyOnWriteArrayList<Int>()
    /** Whether its dials can be deleted and sorted (01 06 bit 6); a watch without shows the market's custom page. */
    var deleteSort = true

    /**
     * The history the watch holds, by the sync's data type (1 steps, 2 sleep, 3 heart rate, 4 sport, 5 BP, 6 SpO2,
     * 7 temperature, ...), one list of parts each: at first the readings it took when it was put on, a minute ago, and the run it recorded before.
     */
    val history = HashMap<Int, MutableList<ByteArray>>().apply {
        val at = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MINUTE, -1) }
        val time = ByteArray(6) { i -> intArrayOf(at.get(java.util.Calendar.YEAR) % 100, at.get(java.util.Calendar.MONTH) + 1,
            at.get(java.util.Calendar.DAY_OF_MONTH), at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE), 0)[i].toByte() }
        put(3, mutableListOf(time + 72.toByte())) // heart rate 72
        put(5, mutableListOf(time + byteArrayOf(118, 76))) // blood pressure 118/76
        put(6, mutableListOf(time + 98.toByte())) // SpO2 98 %
        put(7, mutableListOf(time + byteArrayOf(36, 5))) // 36.5 °C
        // A 30-minute run (mode 0) that ended then: 4000 steps, 210.5 kcal, 3200 m, heart rate 150/90/120 (max/min/average),
        // cadence 170/140/155, 1800 s, pace 9'22'' (the 37-byte sport record: start, end time of day, figures).
        val start = (at.clone() as java.util.Calendar).apply { add(java.util.Calendar.MINUTE, -30) }
        val run = intArrayOf(start.get(java.util.Calendar.YEAR) % 100, start.get(java.util.Calendar.MONTH) + 1, start.get(java.util.Calendar.DAY_OF_MONTH),
            start.get(java.util.Calendar.HOUR_OF_DAY), start.get(java.util.Calendar.MINUTE), 0, time[3].toInt(), time[4].toInt(), 0, 0,
            0, 0, 0x0F, 0xA0, 0, 0, 0x08, 0x39, 0, 0, 0x0C, 0x80, 150, 90, 120, 0, 170, 0, 140, 0, 155, 0x07, 0x08, 0x02, 0x32, 0, 0)
        put(4, mutableListOf(ByteArray(run.size) { run[it].toByte() }))
    }
    /** The files pushed to the watch (RD file 03 45, dial 03 32), each once whole with the header's size and CRC-32. */
    val files = CopyOnWriteArrayList<ByteArray>()
    private var fileHeader: ByteBuffer? = null
    private val file = ByteArrayOutputStream()
    private val replyKeys = mapOf("01 01" to 0x02, "0A 1C" to 0x1D)
    /** The command (0A xx) that asks for one part of each history type. */
    private val partKeys = mapOf(1 to 0x03, 2 to 0x04, 3 to 0x05, 4 to 0x0F, 5 to 0x07, 6 to 0x08, 7 to 0x11, 8 to 0x13,
        9 to 0x14, 10 to 0x1A, 11 to 0x18, 12 to 0x1E, 13 to 0x21)

    init {
        shadow(device, "setName", name)
        // The gatt the app opens to this address is the watch's from its first moment.
        val type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor")
        shadow(device, "setGattConnectionInterceptor", Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (m.name == "onNewGattConnection") serve(args[0] as BluetoothGatt); null
        })
    }

    /** Advertises the Realtek service (MTK mode: the MediaTek one) and the name: the app's running and later LE scans find the watch. */
    fun advertise() {
        val uuid = RDRealTekBase.SERVICE_UUID_DEF
        val le = ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array().reversedArray()
        // Beside the service, the watch's model: the 16-bit id 0x0101 the app's Realtek scan filter knows.
        val record = byteArrayOf(3, 0x03, 0x01, (jieli?.model ?: 0x01).toByte(), 17, 0x07) + le + byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()
        val offered = if (mtk) byteArrayOf(3, 0x03, 0x22, 0x22, (name.length + 1).toByte(), 0x09) + name.toByteArray() else if (jieli?.loader == true) jieli!!.loaderRecord(this) else record
        val parse = ScanRecord::class.java.getDeclaredMethod("parseFromBytes", ByteArray::class.java)
        val result = ScanResult(device, parse.invoke(null, offered) as ScanRecord, -50, System.nanoTime())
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
        // The WeChat Pay certification channel (3802/4a02) beside the RD frames: the pay SDK's data, both ways.
        pay.addDescriptor(BluetoothGattDescriptor(BLEConstant.DESC, BluetoothGattDescriptor.PERMISSION_WRITE))
        shadow(gatt, "addDiscoverableService", BluetoothGattService(RDBluetoothBase.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(pay) })
        shadow(gatt, "allowCharacteristicNotification", pay)
        jieli?.serve(gatt)
        if (mtk) shadow(gatt, "addDiscoverableService", BluetoothGattService(BleGattUuid.Service.IMMEDIATE_ALERT, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(BleGattUuid.Char.ALERT_LEVEL, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        })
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
                if (jieli?.receive(c.uuid, frame) == true) return app.onCharacteristicWrite(g, c, status)
                written.add(frame)
                app.onCharacteristicWrite(g, c, status)
                // The answer comes over the air a little later, as from a real watch.
                if (frame.size < 8 || frame[0] != 0xED.toByte()) return
                keepSetting(frame)
                val cmd = String.format("%02X %02X", frame[6], frame[7])
                val answer = answers[cmd] ?: receiveFile(frame) ?: answerSync(frame) ?: { send(frame[6].toInt(), replyKeys[cmd] ?: frame[7].toInt()) }
                replies.schedule({ answering = frame; answer(this@StandInWatch) }, 20, TimeUnit.MILLISECONDS)
            }
        })
        // The link comes up a moment after the app asked for it; the app then finds the services.
        Thread { Thread.sleep(20); shadow(gatt, "notifyConnection", address) }.start()
    }

    /**
     * A file push frame (03 45, 03 32): the header (00 00, packets(2), size(4), CRC-32(4), ...) gets the go-ahead
     * FFFF FFFD, a packet (index(2), length(2), bytes) its index back, the last one FFFF FFFF, or FFFF FFFE when size
     * or CRC-32 differ; an empty one (stop) drops a half file and gets a bare ack. A whole dial (03 32) takes a free
     * custom slot by the header's id (after the CRC-32); a dial delete (03 32 FF FB, ids of 2 bytes) frees their slots.
     * Null for other commands.
     */
    @Synchronized
    private fun receiveFile(frame: ByteArray): (StandInWatch.() -> Unit)? {
        if (frame[6].toInt() != 0x03 || (frame[7].toInt() != 0x45 && frame[7].toInt() != 0x32)) return null
        val header = fileHeader
        val reply = when {
            frame.size == 8 -> { fileHeader = null; return null }
            frame[7].toInt() == 0x32 && frame[8] == 0xFF.toByte() && frame[9] == 0xFB.toByte() -> {
                for (i in 10 until frame.size - 1 step 2) customDials.remove(ByteBuffer.wrap(frame, i, 2).short.toInt() and 0xFFFF)
                return { send(0x03, 0x32, 0xFF, 0xFB) }
            }
            header == null -> { fileHeader = ByteBuffer.wrap(frame, 8, frame.size - 8).slice(); file.reset(); 0xFFFD }
            else -> {
                file.write(frame, 12, frame.size - 12)
                val got = file.toByteArray()
                if (got.size < header.getInt(4)) ByteBuffer.wrap(frame, 8, 2).short.toInt() and 0xFFFF
                else {
                    fileHeader = null
                    val whole = got.size == header.getInt(4) && CRC32().apply { update(got) }.value.toInt() == header.getInt(8)
                    if (whole) files.add(got)
                    if (whole && frame[7].toInt() == 0x45 && header.limit() >= 13 && header.get(12).toInt() == 3) irData = got
                    if (whole && frame[7].toInt() == 0x32 && header.limit() >= 14 && customDials.size < SLOTS) customDials.add(header.getShort(12).toInt() and 0xFFFF)
                    if (whole) 0xFFFF else 0xFFFE
                }
            }
        }
        return { send(frame[6].toInt(), frame[7].toInt(), 0xFF, 0xFF, reply shr 8, reply and 0xFF) }
    }

    /**
     * The history sync (0A 01 type): the count of parts the watch holds of that type (0F: of all types); a part
     * request (0A key index) gets that part's records, or none past the end. Null for other commands.
     */
    private fun answerSync(frame: ByteArray): (StandInWatch.() -> Unit)? {
        if (frame[6].toInt() != 0x0A || frame.size < 9) return null
        val type = frame[8].toInt() and 0xFF
        if (frame[7].toInt() == 0x01) {
            val count = if (type == 0x0F) history.values.sumOf { it.size } else history[type]?.size ?: 0
            return { send(0x0A, 0x01, type, count shr 8, count and 0xFF) }
        }
        val held = partKeys.entries.firstOrNull { it.value == frame[7].toInt() }?.key ?: return null
        val part = history[held]?.getOrNull(type) ?: ByteArray(0)
        return { send(0x0A, frame[7].toInt(), *IntArray(part.size) { part[it].toInt() and 0xFF }) }
    }

    /**
     * Its dials (01 06): screen 240x240, square; byte 7 the custom slot count with bit 6 (delete and sort, [deleteSort]); dial
     * version 12 (custom dials offer health data), screen angle 0; a 32-bit mask (high bit first) of which ids follow are custom; the built-in ids,
     * then each custom slot's id (FFFF free).
     */
    fun answerDialInfo() {
        val ids = dials + List(SLOTS) { customDials.getOrNull(it) ?: 0xFFFF }
        val mask = (dials.size until ids.size).fold(0L) { m, i -> m or (1L shl (31 - i)) }
        send(0x01, 0x06, *(intArrayOf(0, 240, 0, 240, 0, (if (deleteSort) 0x40 else 0) or SLOTS, 12, 0) + IntArray(4) { (mask shr (24 - 8 * it)).toInt() and 0xFF }
            + ids.flatMap { listOf(it shr 8 and 0xFF, it and 0xFF) }))
    }

    /**
     * The reminders and settings it holds, by the command (02 key) that writes them, as the app last wrote them (a
     * write's frames joined); at first its own. Menstrual cycle (12): off, from 2025-01-01 (the year after 2000) for 5
     * days every 28, reminded 1 day before the period and before the ovulation, at 08:00. Breathe (15): off, at 09:00,
     * 11:00, 14:00, 16:00 and 20:00. Medicine (17): off, none. Automatic blood sugar (19): off, 08:00-22:00 every 30 min.
     * Blood-sugar calibrations (1A): 1, one per type (each: lower, upper, type, value; limits and value in tenths of
     * mmol/L), with the details page's limits and each at its lower one: before breakfast (0) and after meal (1) 3.9-6.1,
     * before bed (2) 4.4-7.8.
     */
    val reminders = HashMap<Int, ByteArray>().apply {
        put(0x12, byteArrayOf(0, 25, 1, 1, 5, 28, 1, 1, 8, 0))
        put(0x15, byteArrayOf(0, 9, 0, 11, 0, 14, 0, 16, 0, 20, 0))
        put(0x17, byteArrayOf(0, 0))
        put(0x19, byteArrayOf(0, 8, 0, 22, 0, 30))
        put(0x1A, byteArrayOf(1, 3, 39, 61, 0, 39, 39, 61, 1, 39, 44, 78, 2, 44))
    }

    /** Keeps the app's write 02 [key] in [reminders] once its last frame (control bit 7 clear) is in; acks each frame. */
    private fun keep(key: Int) {
        val frames = written.filter { it.size >= 8 && it[0] == 0xED.toByte() && it[6].toInt() == 2 && it[7].toInt() == key }
        val end = frames.indexOfLast { it[1].toInt() and 0x80 == 0 }
        if (end >= 0) reminders[key] = frames.subList(frames.subList(0, end).indexOfLast { it[1].toInt() and 0x80 == 0 } + 1, end + 1)
            .fold(ByteArray(0)) { all, frame -> all + frame.copyOfRange(8, frame.size) }
        send(0x02, key)
    }

    private fun sendBytes(key: Int, bytes: ByteArray) = send(0x02, key, *IntArray(bytes.size) { bytes[it].toInt() and 0xFF })

    /**
     * Its settings, in the order its answer to 02 01 gives them (02 02, as NordicWatchSettingBean reads them): five alarms
     * (hour, minute, days with bit 7, label, on) 0-24; sedentary (on, from, to, days, minutes(2), steps(2)) 25-32; user
     * (sex, age, cm, kg, step goal(4)) 33-40; remind mode 41; do not disturb (on, from h:m, to h:m) 42-46; auto heart rate
     * (on, from h:m, to h:m, minutes) 47-52; phone (language, time format, screen-on seconds, phone system) 53-56; drink
     * (on, from h:m, to h:m, days, minutes(2)) 57-64; raise to wake (on, from h:m, to h:m) 65-69. A new watch's: no
     * alarms; sedentary off, 9-18 every day, 60 min, 100 steps; male, 25, 170 cm, 60 kg, 8000 steps; remind mode 0; do
     * not disturb off 22:00-07:00; auto heart rate on 08:00-22:00 every 30 min; 24 h, screen on 5 s; drink off
     * 08:00-20:00 every day, 60 min; raise to wake on 00:00-23:59.
     */
    private val settings = ByteArray(25) + byteArrayOf(0, 9, 18, 0x7F, 0, 60, 0, 100, 1, 25, 170.toByte(), 60, 0, 0, 0x1F, 0x40, 0,
        0, 22, 0, 7, 0, 1, 8, 0, 22, 0, 30, 0, 0, 5, 0, 0, 8, 0, 20, 0, 0x7F, 0, 60, 1, 0, 0, 23, 59)

    /** Where a setting the app writes (02 key) goes in [settings]: its offset, the bytes skipped (the alarm count), the bytes kept. */
    private val settingKeys = mapOf(0x0B to Triple(0, 1, 25), 0x0C to Triple(25, 0, 8), 0x07 to Triple(33, 0, 8), 0x0A to Triple(41, 0, 1),
        0x08 to Triple(42, 0, 5), 0x0E to Triple(47, 0, 6), 0x03 to Triple(53, 0, 4), 0x0F to Triple(55, 0, 1), 0x0D to Triple(57, 0, 8),
        0x09 to Triple(65, 0, 5))

    /** Keeps a setting the app writes (02 key of [settingKeys]) in [settings]; the write still gets its bare ack. */
    private fun keepSetting(frame: ByteArray) {
        if (frame[6].toInt() != 0x02) return
        val (at, skip, size) = settingKeys[frame[7].toInt()] ?: return
        if (frame.size > 8 + skip) frame.copyInto(settings, at, 8 + skip, minOf(frame.size, 8 + skip + size))
    }

    /** Its settings (02 01), answered under 02 02. */
    private fun answerSettings() = send(0x02, 0x02, *IntArray(settings.size) { settings[it].toInt() and 0xFF })

    /** The IR remotes' data the app pushed last (RD file type 3): a big-endian length, the JSON (rc_detail), zero padding, the codes. */
    @Volatile var irData: ByteArray? = null

    /**
     * The remote-control list (02 20): projector (low byte 0x01), air conditioner and fan (high byte 0x02, 0x20)
     * supported, at most 10 remotes; each remote of [irData] as "type,brand,model" and its UTF-16LE name; none built in.
     */
    fun answerRemoteControls() {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x01, 0x22, 10))
        val data = irData
        val remotes = if (data == null) null else org.json.JSONObject(String(data, 4, ByteBuffer.wrap(data).int, Charsets.UTF_8)
            .trimEnd('\u0000')).optJSONArray("rc_detail")
        out.write(remotes?.length() ?: 0)
        for (i in 0 until (remotes?.length() ?: 0)) {
            val remote = remotes!!.getJSONObject(i)
            val desc = remote.getJSONObject("desc")
            val info = "${remote.getInt("type")},${desc.optString("brand")},${desc.optString("kfid")}".toByteArray(Charsets.US_ASCII)
            val name = remote.optString("name").toByteArray(Charsets.UTF_16LE)
            for (part in listOf(info, name)) out.write(byteArrayOf((part.size shr 8).toByte(), part.size.toByte()) + part)
        }
        out.write(0)
        send(0x02, 0x20, *out.toByteArray().map { it.toInt() and 0xFF }.toIntArray())
    }

    /** The live ECG measurement streaming its samples; null when none runs. Touched on the [replies] thread only. */
    private var ecg: java.util.concurrent.ScheduledFuture<*>? = null

    /**
     * The app's ECG switch (04 11, on and off alike with no payload), acked: measuring, it stops (04 10 00); else it
     * reports started (04 10 01), sends 10 sample frames 100 ms apart (0A 12: heart rate 72, then 20 samples of a sine
     * wave, 2 bytes each, big-endian), then reports stopped.
     */
    private fun switchEcg() {
        send(0x04, 0x11)
        if (ecg != null) return stopEcg()
        send(0x04, 0x10, 1)
        var frame = 0
        ecg = replies.scheduleWithFixedDelay({
            if (frame == 10) return@scheduleWithFixedDelay stopEcg()
            val wave = IntArray(20) { (500 * Math.sin((frame * 20 + it) * Math.PI / 10)).toInt() }
            send(0x0A, 0x12, 0, 72, *wave.flatMap { listOf(it shr 8, it) }.toIntArray())
            frame++
        }, 100, 100, TimeUnit.MILLISECONDS)
    }

    /** Ends the live ECG measurement and reports it stopped (04 10 00). */
    private fun stopEcg() {
        ecg?.cancel(false)
        ecg = null
        send(0x04, 0x10, 0)
    }

    /** Whether the app has opened its gatt to the watch (60 s at most). */
    fun awaitGatt(): Boolean = poll { gatt != null }

    /** Waits (60 s at most) until the answer the watch is sending now has been through the app's hands. */
    fun awaitAnswer() { replies.submit {}.get(60, TimeUnit.SECONDS) }

    /** Waits (60 s at most) for the app to write the command [cmd] [key]; returns its payload. */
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

    /** The watch's WeChat Pay certification data to the app's pay SDK (3802/4a02). */
    fun sendPay(data: ByteArray) {
        val g = gatt ?: return
        (shadow(g, "getGattCallback") as BluetoothGattCallback).onCharacteristicChanged(g, pay, data)
    }

    /** The watch notifies one frame carrying [cmd] [key] and [payload]. */
    fun send(cmd: Int, key: Int, vararg payload: Int) {
        val body = byteArrayOf(cmd.toByte(), key.toByte()) + ByteArray(payload.size) { payload[it].toByte() }
        val frame = byteArrayOf(0xED.toByte(), 0x40, 0, RDMcuConstants.computeCrc8(body).toByte(),
            (body.size shr 8).toByte(), body.size.toByte()) + body
        val g = gatt ?: return
        (shadow(g, "getGattCallback") as BluetoothGattCallback).onCharacteristicChanged(g, notify, frame)
    }

    /**
     * The feature bits WatchInfo reports (the app's order): temperature 0, BP 1, SpO2 2, address book 3, dials 4,
     * weather 5, menstrual cycle 7, medicine 8, ECG 9, phone sport 10, QR codes 11, breathe 12, blood sugar 13, MET 14,
     * steps 16, sleep 17, heart rate 18, auto heart rate 19, NFC 23, BLE bond 24 (the app asks the phone to pair with the
     * watch once authenticated and holds its sync until bonded), navigation 28, AI chat 32, AI dials 33, SOS 35,
     * APN (4G) 37, remote control 39, all-day activity track 45, WeChat Pay certification 47, translation 51, world
     * clock 56, salah 57. Not the photo album 31 (it pushes over the JieLi session only: JieLi mode).
     */
    var features = intArrayOf(0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 23, 24, 28, 32, 33, 35, 37, 39, 45, 47, 51, 56, 57)

    /** Answers the WatchInfo request: agreement 2.0.0.4, Realtek platform 3, firmware [FIRMWARE] (type "W2"), [features]. */
    fun answerWatchInfo() {
        val bits = IntArray(8).also { b -> features.forEach { b[it / 8] = b[it / 8] or (1 shl it % 8) } }
        send(0x01, 0x04, *(intArrayOf(0x02, 0x00, 0x00, 0x04, if (jieli != null) 0x04 else 0x03, FIRMWARE.length) + FIRMWARE.map { it.code } + bits))
    }

    /** JieLi mode (offerJieli()): the JieLi service, session and storage beside the RD frames. */
    var jieli: JieliWatch? = null

    /** MTK mode (set by [offerMtk]). */
    private var mtk = false

    /**
     * MTK watch info (GET,0; the fields as MtkWatchInfoBean reads them): firmware [FIRMWARE], platform 1, no dual bond;
     * step, sport, sleep, heart rate, BP, SpO2, auto heart rate, ECG, temperature, weather, alarms, camera, dials and QR
     * codes (not BLE bond); no records waiting; [battery] % at level 0-4 (a fifth each, 4 the highest), not charging;
     * user: goal 8000 steps, male, 170 cm, 60 kg; auto heart rate 08:00-22:00 every 30 min.
     */
    private val mtkInfo get() = "$FIRMWARE|1|0,111111111111110,0|0|0|0,$battery|${minOf(4, battery / 20)}|0,8000|1|170|60,1|8|0|22|0|30"

    /** MTK mode: its battery level (%), as its watch info (GET,0) reports it. */
    var battery = 80

    /** MTK mode: the watch (firmware 331) is in reach of the MediaTek SDK; the app connects to [device]. */
    fun offerMtk() {
        mtk = true
        WearableManager.w().setLink(WearableManager.Link { frame ->
            written.add(frame)
            // A dial push: the file info (80) gets device id 7 and 64-byte packets, each packet (81)
            // the file's packet count and its own number, the summary (82) its id; status 1 last.
            val words = String(frame, Charsets.ISO_8859_1).substringAfter(" 0 0 ").substringAfter(' ').split(",")
            // Watch info, and dial info: shape 1, 240x240, version 1, its built-in and custom dials.
            val info = if (words[0] != "GET") null else if (words[1] == "0") mtkInfo
                else if (words[1] == "80") "1|240|240|1|0,${dials.joinToString("|")},${customDials.joinToString("|")}"
                else if (words[1] == "85") "3|1" else null // QR apps: codes 3 and 1
            if (info != null) return@Link Thread { Thread.sleep(20); sendMtk("GET,${words[1]},$info") }.start()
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

    /** Waits (60 s at most) for the app to send an MTK frame whose text holds [part]; returns that text. */
    fun awaitMtk(part: String): String? {
        var text: String? = null
        poll {
            while (text == null && read < written.size) String(written[read++], Charsets.ISO_8859_1).let { if (it.contains(part)) text = it }
            text != null
        }
        return text
    }

    private fun poll(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000 // wall clock: a loaded machine may be slow
        while (System.currentTimeMillis() < end) { if (done()) return true; Thread.sleep(10) }
        return done()
    }

    private companion object {
        const val FIRMWARE = "W2_V1.0.0_X_20250101"
        const val IMSI = "460001234567890"
        const val SLOTS = 3
        /** The languages it translates (02 2C). */
        const val LANGUAGES = "en,zh,es,fr,de,ja,ko,ru"

        /** Calls [method] on the Robolectric shadow of [of]. */
        fun shadow(of: Any, method: String, vararg args: Any?): Any? {
            val s = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, of)
            return s.javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(s, *args)
        }
    }
}
