package com.rd.tengfei.ui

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
import org.robolectric.shadows.ShadowLooper

/** A Realtek watch that has authenticated, and the frames the app queues for it. */
object StandInWatchLink {
    private val queue get() = BleMcuHelper.getInstance().defaultDataHandler.queue

    fun connect() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        BleMcuHelper.getInstance().initBleMcuHelper(app, object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        DeviceEventCenter.getInstance() // listens to the repo from its creation on
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply {
            bleStatus = BleStatus().apply { state = 3 }
            bleBase = BleBase().apply { isRtkDevice = true; address = "AA:BB:CC:DD:EE:02" }
        })
        queue.clear()
    }

    fun clear() = queue.clear()

    /**
     * The payload (6-byte header dropped, pieces joined) of the first frame queued for the watch
     * whose payload starts with the command and key bytes.
     */
    fun sentPayload(command: Int, key: Int): ByteArray {
        for (i in 0 until 1000) {
            val all = queue.fold(ByteArray(0)) { acc, b -> acc + b.data }
            var at = 0
            while (at + 8 <= all.size) {
                val len = (all[at + 4].toInt() and 0xFF) shl 8 or (all[at + 5].toInt() and 0xFF)
                if (at + 6 + len > all.size) break
                if (all[at + 6].toInt() == command && all[at + 7].toInt() == key) return all.copyOfRange(at + 6, at + 6 + len)
                at += 6 + len
            }
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        throw AssertionError("no frame %02X %02X queued".format(command, key))
    }
}
