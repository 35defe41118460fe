package com.rd.rdbluetooth.main

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.rd.blelibrary.bean.BleSendBean
import com.rd.blelibrary.constant.BLEConnectStatus
import com.rd.blelibrary.listener.BleListener
import com.rd.blelibrary.main.BLE
import com.rd.blelibrary.main.BleProxy
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.ble.DevicePlatform
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.watch.StandInWatch
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * Test helper: a Realtek watch the app holds in the given link state (3: authenticated) with no
 * gatt under it, and the frames (ED ctrl 00 crc len len, command, key, payload) the app queues for
 * it. Frames of other tests may share the queue, so frames are looked up by their command. For the
 * watch over the air, see the stand-in watch com.rd.watch.StandInWatch.
 */
object WatchLink {
    const val MAC = "AA:BB:CC:DD:EE:01"
    private val queue get() = BleMcuHelper.getInstance().defaultDataHandler.queue

    @JvmStatic @JvmOverloads
    fun connect(state: Int = 3) = connect(state, DevicePlatform(), false)

    private fun connect(state: Int, platform: DevicePlatform, bound: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        BleMcuHelper.getInstance().initBleMcuHelper(app, object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        DeviceEventCenter.getInstance() // listens to the repo from its creation on
        val base = BleBase().apply { address = MAC; setRtkDevice(true); setUuidList(listOf(java.util.UUID.randomUUID())) }
        if (bound) BleSpUtils.getInstance().saveBindingDevice(base)
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply {
            bleBase = base; devicePlatform = platform; bleStatus = BleStatus().apply { this.state = state }
        })
        queue.clear()
    }

    /** A JieLi watch linked through BleMcuHelper, its watch-system session up (the JieLi stand-in; with [session], as BleAdapter opens it, recording too); returns the device. */
    @JvmStatic @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun connectJieli(session: com.rd.rdnordic.platform.jieli.CatchWatchOp? = null): BluetoothDevice {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        BleUtils.getInstance().init(app)
        BleMcuHelper.getInstance().initBleMcuHelper(app, object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        BleMcuHelper.getInstance().connectDevice(MAC, "JL watch", BleMcuHelper.PLATFORM_JL)
        val listeners = BLE::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(BleProxy.getInstance()) as List<BleListener>
        val sessions = { listeners.count { it.javaClass.name.startsWith("com.rd.rdnordic.platform.jieli.JLWatchOp") } }
        val before = sessions()
        JLWatchSystemManager.getInstance().init(session)
        poll(3000) { sessions().takeIf { it > before } } // the watch session listens to the link 1 s after it is made
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
        listeners.toList().forEach { it.onConnectChange(device, 3) }
        poll(300, idle = true) { JLWatchSystemManager.getInstance().isInitWatchOK().takeIf { it } } // no watch tells its files: up after 1 s
        return device
    }

    /** [connect], then the stand-in [watch] (at [MAC]) linked over the air through BleMcuHelper: its answers reach the parser. */
    @JvmStatic
    fun connectRealtek(watch: StandInWatch) {
        connect()
        BleUtils.getInstance().init(RuntimeEnvironment.getApplication())
        val up = java.util.concurrent.CountDownLatch(1)
        BleMcuHelper.getInstance().addBLEListener(object : BleListener() {
            override fun onConnectChange(bluetoothDevice: BluetoothDevice?, status: Int) {
                if (status == BLEConnectStatus.AUTHENTICATED) up.countDown()
            }
        })
        BleMcuHelper.getInstance().connectDevice(watch.address, watch.name, BleMcuHelper.PLATFORM_RU)
        check(up.await(30, java.util.concurrent.TimeUnit.SECONDS)) { "the watch's link did not come up" }
    }

    /** [connect], with the send queue stopped: the commands stay queued for [sent]. */
    fun bindNordicWatch(phoneCalls: Boolean = false) {
        val platform = DevicePlatform()
        DevicePlatform::class.java.getDeclaredField("blePhoneCalls").apply { isAccessible = true }.setBoolean(platform, phoneCalls)
        connect(3, platform, true)
        stopQueue()
    }

    /** Ends the send queue's jobs too: a command left waiting for the watch's ack would hold up the next test's. */
    private fun stopQueue() = kotlinx.coroutines.runBlocking { BleMcuHelper.getInstance().defaultDataHandler.close() }

    /** Back to no bound watch and an empty queue, so later tests start clean. */
    @JvmStatic
    fun release() {
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent())
        BleSpUtils.getInstance().clearBindingDevice()
        stopQueue()
    }

    @JvmStatic
    fun clear() = queue.clear()

    /** The whole frames queued, each as command, key, payload. */
    private fun frames(): List<ByteArray> {
        val all = queue.fold(ByteArray(0)) { acc, b -> acc + b.data }
        val out = ArrayList<ByteArray>()
        var at = 0
        while (at + 8 <= all.size) {
            val len = ((all[at + 4].toInt() and 0xFF) shl 8) or (all[at + 5].toInt() and 0xFF)
            if (at + 6 + len > all.size) break
            out.add(all.copyOfRange(at + 6, at + 6 + len))
            at += 6 + len
        }
        return out
    }

    private fun <T> poll(times: Int, idle: Boolean = false, found: () -> T?): T? {
        repeat(times) {
            found()?.let { return it }
            Thread.sleep(10)
            if (idle) ShadowLooper.idleMainLooper()
        }
        return found()
    }

    /** The queued commands as "CMD KEY" to payload, once at least [count] are queued (or after 3 s). */
    fun sent(count: Int = 1): List<Pair<String, ByteArray>> =
        (poll(300) { frames().takeIf { it.size >= count } } ?: frames())
            .map { String.format("%02X %02X", it[0], it[1]) to it.copyOfRange(2, it.size) }

    /** The first queued frame (command, key, payload) of the command and key; fails after 10 s. */
    @JvmStatic
    fun sentPayload(command: Int, key: Int): ByteArray =
        poll(1000, idle = true) { frames().firstOrNull { it[0].toInt() == command && it[1].toInt() == key } }
            ?: throw AssertionError("no frame %02X %02X queued".format(command, key))

    /** Whether a frame carrying [command] (command, key, payload) is queued within 1 s; answered commands stay queued until the watch answers. */
    fun sent(command: ByteArray): Boolean = poll(100) { frames().firstOrNull { it.contentEquals(command) } } != null

    /** The app's send queue, recording each frame as the app queues it while [commandsDuring] runs. */
    private class RecordingQueue : LinkedBlockingQueue<BleSendBean>(2000) {
        @Volatile var seen: MutableList<ByteArray>? = null
        override fun offer(e: BleSendBean): Boolean = super.offer(e).also { if (it) seen?.add(e.data) }
    }

    /** The commands ("04 06") the app queues for the watch while [block] runs: each recorded as it is queued, none missed however soon it leaves. */
    fun commandsDuring(block: () -> Unit): List<String> {
        val handler = BleMcuHelper.getInstance().defaultDataHandler
        val recording = handler.queue as? RecordingQueue ?: RecordingQueue().also { q ->
            q.addAll(handler.queue)
            handler.javaClass.getDeclaredField("queue").apply { isAccessible = true }.set(handler, q)
        }
        val seen = CopyOnWriteArrayList<ByteArray>()
        recording.seen = seen
        try { block() } finally { recording.seen = null }
        return seen.filter { it.size >= 8 }.map { String.format("%02X %02X", it[6], it[7]) }
    }

    /** A notification of the watch on a characteristic, as the BLE layer hands it to its listeners. */
    @Suppress("UNCHECKED_CAST")
    fun fromWatch(uuid: java.util.UUID, value: ByteArray) {
        val f = BLE::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        (f.get(BleProxy.getInstance()) as List<BleListener>)
            .forEach { it.onReceiveData(null, uuid, value) }
    }

    fun utf16(bytes: ByteArray) = String(bytes, Charsets.UTF_16LE)
}
