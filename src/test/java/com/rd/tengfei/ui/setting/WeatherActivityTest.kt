/*
 * Tests the weather switch screen with the connection state set by hand. Before each test the app
 * provider and MMKV are set up and the stored watch's weather flag is cleared. The connect helper
 * posts a device change with a given state and an rtk device into DeviceRepo, which the screen
 * reads when it opens. With state 3, a tap stores the switch and starts the weather sync service.
 * With state 0 the switch snaps back, nothing is stored and no service starts.
 */
package com.rd.tengfei.ui.setting

import com.rd.rdbluetooth.bean.WatchBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.main.ServiceCommand
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Weather push on/off: kept on the watch's settings, and switching it on asks the Bluetooth service to sync the weather. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
    /**
     * A fresh application per test: storage is set up again and the weather flag starts false, so
     * a tap has a known effect.
     */
    @Before
    fun init() {
        AppProvider.init(RuntimeEnvironment.getApplication())
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
        BleSpUtils.getInstance().saveWatch(WatchBean().apply { isWeather = false })
    }

    /**
     * The DeviceEventCenter instance is fetched first, and the run block returns DeviceRepo's
     * instance, which receives the event.
     */
    private fun connect(state: Int) = DeviceEventCenter.getInstance().run { DeviceRepo.getInstance() }.notifyDevice(ChangesDeviceEvent().apply {
        bleStatus = BleStatus().apply { this.state = state }
        bleBase = BleBase().apply { isRtkDevice = true }
    })

    @Test
    fun switchingWeatherOnKeepsItAndAsksForASync() {
        // State 3 is posted before the screen is built, so it sees this state when it opens.
        connect(3)
        val screen = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        StartRunner.tap(screen.binding.menuItem)

        assertTrue(BleSpUtils.getInstance().getWatch().isWeather)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Other services may have been started before the sync; the loop pops them until the
        // weather sync or the end of the queue.
        var started = app.nextStartedService
        while (started != null && started.action != ServiceCommand.CONNECT_ACTION_WEATHER_SYNC) started = app.nextStartedService
        // started?.action gives null when no sync was found, so the failure reports null rather
        // than a NullPointerException.
        assertEquals(ServiceCommand.CONNECT_ACTION_WEATHER_SYNC, started?.action)
    }

    @Test
    fun withoutAWatchTheSwitchIsNotKept() {
        connect(0)
        val screen = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        StartRunner.tap(screen.binding.menuItem)

        // The switch itself is turned back, not only the stored flag, so the screen does not show
        // a state it refused to keep.
        assertEquals(false, screen.binding.menuItem.isCheck)
        assertEquals(false, BleSpUtils.getInstance().getWatch().isWeather)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }
}
