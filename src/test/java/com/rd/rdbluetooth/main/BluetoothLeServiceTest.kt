package com.rd.rdbluetooth.main

import android.content.Intent
import android.provider.MediaStore
import com.rd.rdbluetooth.sms.SMSManager
import com.rd.rdbluetooth.event.other.STATE_QUEST_SMS_PERMISSION_Event
import com.rd.baeslibrary.app.BaseApplication
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaActionSound
import android.view.KeyEvent
import com.rd.rdlitepal.db.WatchStepDB
import com.rd.rdutils.DateUtils
import com.rd.tengfei.service.EventManagerService
import com.rd.tengfei.ui.setting.CameraActivity
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaActionSound
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import com.rd.rdbluetooth.main.adapter.BleAdapter
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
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
import org.junit.Before
import org.junit.Test
import com.rd.blelibrary.main.BleProxy
import com.rd.rdnordic.platform.realtek.RDRealTekBase
import com.rd.watch.StandInWatch
import com.rd.rdmap.location.MapSpUtils
import com.rd.rdmap.location.RDMapLocation
import com.rd.rdnordic.bean.agreement.PrayerReminderData
import com.rd.tengfei.ui.salah.SalahViewModel
import com.rd.tengfei.StartRunner
import com.rd.tengfei.ui.main.MainActivity
import com.rd.rdhttp.bean.other.WeatherData
import com.rd.rdhttp.server.LocalServer
import androidx.startup.InitializationProvider
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The service started by ServiceCommand's connect, against the stand-in watch. */
@RunWith(RobolectricTestRunner::class)
class BluetoothLeServiceTest {
    /** Waits on [condition] (60 s of wall clock at most, as the stand-in watch waits: a reconnect waits 3 s, then scans). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** Before too: an earlier test class in this JVM may have left its link, queue or reconnect. */
    @Before @After
    fun closeLink() {
        BleProxy.getInstance().disconnect(0)
        // A command still waiting for its ack would hold up the next test's first command.
        runBlocking { BleMcuHelper.getInstance().defaultDataHandler.close() }
        // A reconnect still waiting would run in the next test.
        BleAdapter.instance.map.values.forEach { it.cancel() }
        // Each test builds a service, whose adapter adds its listener to the process-wide helper; the app has one
        // service, so the earlier tests' listeners go (each would ask for WatchInfo again, and a late answer
        // would mark a dropped link authenticated).
        (BleMcuHelper::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(BleMcuHelper.getInstance()) as MutableList<*>).clear()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = DeviceEventCenter.getInstance().changesDeviceEvent?.bleStatus?.state

    /** Bluetooth on, LE and the connect permission as on a phone the app was set up on. */
    private fun phoneReady(connectPermission: Boolean = true) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        if (connectPermission) shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        (app as BaseApplication).init() // as once the privacy policy is agreed: the watch kinds the scans know
    }

    /** The reconnect the link's drop (-1) schedules has run (it waits 3 s). */
    private fun awaitReconnectTry() = await { BleAdapter.instance.map.keys.none { it.startsWith("task-") } }

    /** A new link to the watch is up and authenticated; the watch advertises meanwhile, as a watch in reach does. */
    private fun awaitLinkUp(watch: StandInWatch) = await { watch.advertise(); BleMcuHelper.getInstance().isConnected() && state == 3 }

    private fun bluetooth(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
    }

    private lateinit var service: BluetoothLeService

    /** Starts the service and connects it to a Realtek watch up to the authenticated state (its pairing, BLE bond 24, not accepted). */
    private fun bindWatch(mac: String): StandInWatch {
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
        // State 3 shows before the service has stored the binding that its later steps check.
        await { state == 3 && BleSpUtils.getInstance().getBindingDevice().address == mac }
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
    fun aLostLinkOfTheBoundWatchShowsConnectingNotUnbound() {
        bindWatch("AA:BB:CC:DD:EE:1A")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        service.handleChangesDeviceEvent(com.rd.rdbluetooth.bean.event.ChangesDeviceEvent().apply {
            bleStatus = com.rd.rdbluetooth.bean.ble.BleStatus().apply { state = -1 } })
        assertEquals(service.getString(com.rd.rdlanguage.R.string.device_connecting),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun batteryRequestIsAnsweredAsABatteryEvent() {
        val watch = bindWatch("AA:BB:CC:DD:EE:03")
        val events = CopyOnWriteArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { EventDispatcher.getInstance().sendEvent.collect { events.add(it) } }
        Thread.sleep(50)
        WatchSendUtils.getBattery()
        assertNotNull(watch.written.joinToString { it.joinToString(" ") { b -> "%02X".format(b) } }, watch.awaitCommand(0x04, 0x0B))
        await { events.any { it is BatteryEvent } }
        val battery = events.first { it is BatteryEvent } as BatteryEvent
        assertEquals(80, battery.battery) // the watch's 80 %, not charging
        assertEquals(0, battery.batteryState)
        scope.cancel()
    }

    @Test
    fun unbindCommandTellsTheWatchThenDropsTheBinding() {
        val mac = "AA:BB:CC:DD:EE:04"
        val watch = bindWatch(mac)
        ServiceCommand.unbind(app, DeviceEventCenter.getInstance().changesDeviceEvent!!.bleBase)
        service.onStartCommand(org.robolectric.Shadows.shadowOf(app).nextStartedService, 0, 2)
        assertNotNull(watch.awaitCommand(0x01, 0x0E))
        await { DeviceEventCenter.getInstance().changesDeviceEvent?.bleStatus?.state == -2 }
        await { BleSpUtils.getInstance().getBindingDevice().address.isNullOrEmpty() } // cleared after -2 is published
    }

    /** The app's weather sync, run by the service: it takes the phone's (saved) location and schedules its weather timer. */
    private fun syncWeather() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup") // as at the process start
        ServiceCommand.syncWeather(app)
        var sync = shadowOf(app).nextStartedService
        while (sync.action != ServiceCommand.CONNECT_ACTION_WEATHER_SYNC) sync = shadowOf(app).nextStartedService
        service.onStartCommand(sync, 0, 2)
    }

    /** Job: prayer times the Salah screen computes reach the watch as its salah frame (02 34). */
    @Test
    fun salahTimesOfTheScreenReachTheWatch() {
        val watch = bindWatch("AA:BB:CC:DD:EE:05")
        val place = RDMapLocation(21.4225, 39.8262).apply { cityName = "Makkah" }
        MapSpUtils.getInstance().saveLocation(place)
        syncWeather() // the service takes the phone's location

        val vm = SalahViewModel(app)
        vm.calcPrayerTime(Pair(place.latitude, place.longitude), place.cityName, listOf(LocalDate.now()))
        await { vm.getPrayerTimes(0).isNotEmpty() }
        vm.saveRemindTime(25) // the settings screen's reminder time
        var sent: PrayerReminderData? = null
        while (sent?.advanceReminderMinutes != 25u) sent = PrayerReminderData.fromBytes(watch.awaitCommand(0x02, 0x34)!!)
        assertEquals(LocalDate.now(), sent!!.toLocalDate())
        val times = listOf(sent.fajrTime, sent.sunriseTime, sent.dhuhrTime, sent.asrTime, sent.maghribTime, sent.ishaTime)
        assertEquals(vm.getPrayerTimes(0).map { it.time }, times.map { sent.formatTimeValue(it) })
    }

    /** Job: the forecast the service fetches for the phone's location reaches the watch (03 30, 9 bytes a day). */
    @Test
    fun weatherForecastReachesTheWatch() {
        LocalServer.start() // no one signed in
        LocalServer.forecast.addAll(List(7) { WeatherData().apply { condCode = "100"; tmpMax = "30"; tmpMin = "${20 + it}" } })
        val watch = bindWatch("AA:BB:CC:DD:EE:06")
        MapSpUtils.getInstance().saveLocation(RDMapLocation(22.54, 114.05).apply { cityName = "Shenzhen" })
        Robolectric.buildActivity(MainActivity::class.java).setup() // it hands a fetched forecast to the watch
        syncWeather()
        var frame: ByteArray? = null
        await { frame = watch.written.firstOrNull { it.size > 8 && it[6] == 0x03.toByte() && it[7] == 0x30.toByte() }; frame != null }
        assertEquals(2 + 7 * 9, frame!![5].toInt()) // seven days
        assertEquals(listOf<Byte>(20, 30), frame!!.slice(8..9)) // the first day's lowest and highest
    }

    /** Job: a watch that asks for a BLE bond is bonded once authenticated, and its sync waits for the bond. */
    @Test
    fun bondingWatchIsPairedBeforeItsSyncStarts() {
        val mac = "AA:BB:CC:DD:EE:07"
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        shadowOf(device).setCreatedBond(true) // the phone's system accepts the pairing
        val watch = bindWatch(mac)
        await { device.bondState == BluetoothDevice.BOND_BONDED }
        assertTrue(watch.written.none { it.size >= 8 && it[6] == 0x01.toByte() && it[7] == 0x07.toByte() }) // no sync yet

        StartRunner.bonded(device) // as the system does once paired: the bonded device and its broadcast
        ShadowLooper.idleMainLooper()
        assertNotNull(watch.awaitCommand(0x01, 0x07)) // the sync begins with the firmware-complete query
    }

    @Test
    fun disconnectCommandDropsTheLinkAndTheWatchIsReconnected() {
        phoneReady()
        val mac = "AA:BB:CC:DD:EE:0A"
        val watch = bindWatch(mac)
        ServiceCommand.disconnect(app)
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        await { state == -1 }
        assertFalse(BleMcuHelper.getInstance().isConnected())
        assertEquals(mac, BleSpUtils.getInstance().getBindingDevice().address)
        // The dropped link (-1) is tried again 3 s later: scan, connect, WatchInfo, authenticated.
        awaitLinkUp(watch)
    }

    @Test
    fun boundWatchIsReconnectedWhenTheScreenComesOnAndWhenBluetoothIsTurnedOn() {
        val mac = "AA:BB:CC:DD:EE:0B"
        phoneReady(connectPermission = false)
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        LitePal.initialize(app)
        BleUtils.getInstance().init(app)
        BleSpUtils.getInstance().saveBindingDevice(BleBase().apply {
            address = mac; name = "W2"; setRtkDevice(true); uuidList = listOf(RDRealTekBase.SERVICE_UUID_DEF) })
        val watch = StandInWatch(mac)
        DeviceEventCenter.getInstance() // the app's device state, kept from the service's start on
        // The service starts with the link down; its retry comes before the connect permission.
        service = Robolectric.buildService(BluetoothLeService::class.java).create().get()
        awaitReconnectTry()
        assertFalse(BleMcuHelper.getInstance().isConnected())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        awaitLinkUp(watch)

        // Bluetooth off drops the link, and the retry finds it off; turning it on reconnects.
        bluetooth(false)
        await { !BleMcuHelper.getInstance().isConnected() }
        awaitReconnectTry()
        assertFalse(BleMcuHelper.getInstance().isConnected())
        bluetooth(true)
        awaitLinkUp(watch)
    }

    @Test
    fun stepsTheWatchSendsAreStoredAndReadBackAsTheHomeTabReadsThem() {
        val watch = bindWatch("AA:BB:CC:DD:EE:0C")
        // Real-time steps (0A 0B): 5000 steps, 10.0 kcal, 4000 m.
        watch.send(0x0A, 0x0B, 0, 0, 0x13, 0x88, 0, 0, 0, 100, 0, 0, 0x0F, 0xA0)
        await { WatchStepDB.getDayStepFirst(BleSpUtils.getInstance().getCacheDeviceMac(), DateUtils.getTodayDate())?.watchStep == 5000 }
        val row = WatchStepDB.getDayStepFirst(BleSpUtils.getInstance().getCacheDeviceMac(), DateUtils.getTodayDate())!!
        assertEquals(4000f, row.watchDistance)
        assertEquals(10f, row.watchCalorie)
    }

    @Test
    fun smsQuickReplyAndMusicKeysOfTheWatchActOnThePhone() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val watch = bindWatch("AA:BB:CC:DD:EE:0D")
        ServiceCommand.startConnection(app) // the app's start readies the phone's SMS side
        // Quick reply (04 16): text "OK" (UTF-16LE, 4 bytes), then the number "123".
        watch.send(0x04, 0x16, 0, 4, 'O'.code, 0, 'K'.code, 0, 3, '1'.code, '2'.code, '3'.code)
        // The app's SMS sender gets the reply (Robolectric has no SMS service to send it on).
        await { SMSManager.getInstance().phoneNumber == "123" && SMSManager.getInstance().message == "OK" }
        // Music key (04 07) 4: next track, pressed on the phone's media session.
        watch.send(0x04, 0x07, 4)
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        await { audio.dispatchedMediaKeyEvents.isNotEmpty() }
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, audio.dispatchedMediaKeyEvents[0].keyCode)
    }

    @Test
    fun smsQuickReplyWithReadButNotSendPermissionAsksForThePermission() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS) // reading granted, sending not
        val watch = bindWatch("AA:BB:CC:DD:EE:1B")
        ServiceCommand.startConnection(app) // the app's start readies the phone's SMS side
        val events = CopyOnWriteArrayList<Any>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { EventDispatcher.getInstance().sendEvent.collect { events.add(it) } }
        Thread.sleep(50)
        // Quick reply (04 16): text "OK", then the number "123".
        watch.send(0x04, 0x16, 0, 4, 'O'.code, 0, 'K'.code, 0, 3, '1'.code, '2'.code, '3'.code)
        // The app asks for the SMS permission instead of sending.
        await { events.any { it is STATE_QUEST_SMS_PERMISSION_Event } }
        scope.cancel()
    }

    @Test
    fun watchOpensTheCameraScreenAndTakesAPhoto() {
        EventManagerService.getInstance() // the app's handler of watch events (made by the Device tab)
        val watch = bindWatch("AA:BB:CC:DD:EE:0E")
        BleSpUtils.getInstance().saveWatch(BleSpUtils.getInstance().getWatch().apply { isCamera = true }) // the Device tab's camera switch
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        watch.send(0x04, 0x04) // the watch opens its camera
        var opened: Intent? = null
        await { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == CameraActivity::class.java.name }
        Robolectric.buildActivity(CameraActivity::class.java, opened).setup()
        ShadowLooper.idleMainLooper() // the screen listens to the watch's events
        watch.send(0x04, 0x05) // the watch's shutter
        await { ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK) > 0 }
        // The picture is in the phone's gallery.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertTrue(it.count > 0) }
    }
}
