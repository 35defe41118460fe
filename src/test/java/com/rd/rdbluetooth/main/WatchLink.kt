package com.rd.rdbluetooth.main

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
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream

/** A bound, authenticated Nordic watch, and the commands the app queues for it. */
internal object WatchLink {
    const val MAC = "AA:BB:CC:DD:EE:01"

    fun bindNordicWatch(phoneCalls: Boolean = false) {
        AppProvider.init(RuntimeEnvironment.getApplication())
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
        DeviceEventCenter.getInstance()
        val base = BleBase().apply { address = MAC; setRtkDevice(true); setUuidList(listOf(java.util.UUID.randomUUID())) }
        BleSpUtils.getInstance().saveBindingDevice(base)
        val platform = DevicePlatform()
        DevicePlatform::class.java.getDeclaredField("blePhoneCalls").apply { isAccessible = true }.setBoolean(platform, phoneCalls)
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply {
            bleBase = base; devicePlatform = platform; bleStatus = BleStatus().apply { state = 3 }
        })
        BleMcuHelper.getInstance().initBleMcuHelper(RuntimeEnvironment.getApplication(), object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        stopQueue()
    }

    /** Ends the send queue's jobs too: a command left waiting for the watch's ack would hold up the next test's. */
    private fun stopQueue() = kotlinx.coroutines.runBlocking { BleMcuHelper.getInstance().defaultDataHandler.close() }

    /** Back to no bound watch and an empty queue, so later tests start clean. */
    fun release() {
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent())
        BleSpUtils.getInstance().clearBindingDevice()
        stopQueue()
    }

    /** The queued commands as "CMD KEY" to payload, once at least [count] are queued (or after 3 s). */
    fun sent(count: Int = 1): List<Pair<String, ByteArray>> {
        val queue = BleMcuHelper.getInstance().defaultDataHandler.queue
        for (i in 0 until 300) {
            if (frames(queue.toList().map { it.data }).size >= count) break
            Thread.sleep(10)
        }
        return frames(queue.toList().map { it.data })
    }

    private fun frames(chunks: List<ByteArray>): List<Pair<String, ByteArray>> {
        val all = ByteArrayOutputStream().apply { chunks.forEach { write(it) } }.toByteArray()
        val out = ArrayList<Pair<String, ByteArray>>()
        var i = 0
        while (i + 8 <= all.size) {
            val len = ((all[i + 4].toInt() and 0xFF) shl 8) or (all[i + 5].toInt() and 0xFF)
            out.add(String.format("%02X %02X", all[i + 6], all[i + 7]) to all.copyOfRange(i + 8, minOf(all.size, i + 6 + len)))
            i += 6 + len
        }
        return out
    }

    /** A notification of the watch on a characteristic, as the BLE layer hands it to its listeners. */
    @Suppress("UNCHECKED_CAST")
    fun fromWatch(uuid: java.util.UUID, value: ByteArray) {
        val f = com.rd.blelibrary.main.BLE::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        (f.get(com.rd.blelibrary.main.BleProxy.getInstance()) as List<com.rd.blelibrary.listener.BleListener>)
            .forEach { it.onReceiveData(null, uuid, value) }
    }

    fun utf16(bytes: ByteArray) = String(bytes, Charsets.UTF_16LE)
}
