package com.rd.rdbluetooth.main

import android.content.Intent
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.event.BatteryEvent
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.rdutils.reposity.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.rd.rdnordic.main.BleMcuHelper
import org.litepal.LitePal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.rd.blelibrary.main.BleProxy
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.watch.StandInWatch
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The service started by ServiceCommand's connect, against the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class BluetoothLeServiceTest {
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @After
    fun closeLink() {
        BleProxy.getInstance().disconnect(0)
        // A command still waiting for its ack would hold up the next test's first command.
        runBlocking { BleMcuHelper.getInstance().defaultDataHandler.close() }
    }

    private lateinit var service: BluetoothLeService

    /** Starts the service and connects it to a Realtek watch up to the authenticated state. */
    private fun bindWatch(mac: String): StandInWatch {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        LitePal.initialize(app)
        BleUtils.getInstance().init(app)
        service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        val base = BleBase().apply { address = mac; name = "W2"; setRtkDevice(true); uuidList = listOf(RDRealTekBase.SERVICE_UUID_DEF) }
        val connect = Intent(app, BluetoothLeService::class.java)
            .setAction(ServiceCommand.CONNECT_ACTION_CONNECT).putExtra(ServiceCommand.CONNECT_DATA_BASE, base)
        val watch = StandInWatch(mac)
        service.onStartCommand(connect, 0, 1)
        assertTrue("the service opened no gatt to the watch", watch.awaitGatt())
        // Once the services are found the app asks who the watch is; the answer authenticates it.
        assertNotNull(watch.awaitCommand(0x01, 0x03))
        await { DeviceEventCenter.getInstance().changesDeviceEvent?.bleStatus?.state == 3 }
        return watch
    }

    @Test
    fun connectCommandBindsTheWatchOnceItAnswersWatchInfo() {
        val mac = "AA:BB:CC:DD:EE:02"
        bindWatch(mac)
        val event = DeviceEventCenter.getInstance().changesDeviceEvent!!
        assertEquals(mac, event.bleBase.address)
        assertEquals(3, event.bleBase.firmwarePlatform)
        await { BleSpUtils.getInstance().getBindingDevice().address == mac }
    }

    @Test
    fun batteryRequestIsAnsweredAsABatteryEvent() {
        val watch = bindWatch("AA:BB:CC:DD:EE:03")
        val events = CopyOnWriteArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { EventDispatcher.getInstance().sendEvent.collect { events.add(it) } }
        Thread.sleep(50)
        watch.answers["04 0B"] = { send(0x04, 0x0B, 20, 1) }
        WatchSendUtils.getBattery()
        assertNotNull(watch.written.joinToString { it.joinToString(" ") { b -> "%02X".format(b) } }, watch.awaitCommand(0x04, 0x0B))
        await { events.any { it is BatteryEvent } }
        val battery = events.first { it is BatteryEvent } as BatteryEvent
        assertEquals(20, battery.battery)
        assertEquals(1, battery.batteryState)
        scope.cancel()
    }

    @Test
    fun unbindCommandTellsTheWatchThenDropsTheBinding() {
        val mac = "AA:BB:CC:DD:EE:04"
        val watch = bindWatch(mac)
        await { BleSpUtils.getInstance().getBindingDevice().address == mac }
        val app = RuntimeEnvironment.getApplication()
        ServiceCommand.unbind(app, DeviceEventCenter.getInstance().changesDeviceEvent!!.bleBase)
        service.onStartCommand(org.robolectric.Shadows.shadowOf(app).nextStartedService, 0, 2)
        assertNotNull(watch.awaitCommand(0x01, 0x0E))
        await { DeviceEventCenter.getInstance().changesDeviceEvent?.bleStatus?.state == -2 }
        assertTrue(BleSpUtils.getInstance().getBindingDevice().address.isNullOrEmpty())
    }
}
