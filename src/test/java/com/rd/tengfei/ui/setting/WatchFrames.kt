package com.rd.tengfei.ui.setting

import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * Test helper: a Realtek watch in the given link state, and the frames (ED ctrl 00 crc len len,
 * command, key, payload) the app queues for it. Frames of other tests may share the queue, so
 * frames are looked up by their command.
 */
internal object WatchFrames {
    private val queue get() = BleMcuHelper.getInstance().defaultDataHandler.queue
    private val listener = object : BleMcuListener {
        override fun onConnectChange(status: Int) {}
        override fun notifyDeviceEnableNotification(state: Int) {}
        override fun onReceive(bean: NordicBean) {}
    }

    fun connect(state: Int = 3) {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        BleMcuHelper.getInstance().initBleMcuHelper(app, listener)
        DeviceEventCenter.getInstance().run { DeviceRepo.getInstance() }.notifyDevice(ChangesDeviceEvent().apply {
            bleStatus = BleStatus().apply { this.state = state }
            bleBase = BleBase().apply { isRtkDevice = true }
        })
        queue.clear()
    }

    /** Whether a frame carrying [command] (command, key, payload) is queued for the watch within 1 s; answered commands stay queued until the watch answers. */
    fun sent(command: ByteArray): Boolean {
        repeat(100) {
            val all = queue.map { it.data }.fold(ByteArray(0)) { a, b -> a + b }
            var at = 0
            while (at + 8 <= all.size) {
                val len = ((all[at + 4].toInt() and 0xFF) shl 8) or (all[at + 5].toInt() and 0xFF)
                if (at + 6 + len <= all.size && all.copyOfRange(at + 6, at + 6 + len).contentEquals(command)) return true
                at += 6 + len
            }
            Thread.sleep(10)
        }
        return false
    }

    /** The commands ("04 06") newly queued while [block] runs and 300 ms after; unanswered ones leave the queue within milliseconds. */
    fun commandsDuring(block: () -> Unit): List<String> {
        val before = queue.map { it.data }
        val seen = CopyOnWriteArrayList<ByteArray>()
        val until = AtomicLong(Long.MAX_VALUE)
        val recorder = thread {
            while (System.currentTimeMillis() < until.get()) {
                queue.forEach { b -> if (b.data.size >= 8 && before.none { it === b.data } && seen.none { it === b.data }) seen.add(b.data) }
                Thread.sleep(1)
            }
        }
        block()
        until.set(System.currentTimeMillis() + 300)
        recorder.join()
        return seen.map { String.format("%02X %02X", it[6], it[7]) }
    }
}
