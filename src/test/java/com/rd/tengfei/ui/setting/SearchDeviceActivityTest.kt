/*
 * Tests the device search and unbind screens outside the app's start, on a bare activity with
 * storage set up by hand. Fake scan results go through SearchBle.shared. The first test polls the
 * adapter until rows appear, then checks their order, that a later weaker device is appended and
 * announced as a new row, and that tapping a device starts the connect service and closes the
 * screen. The second test checks that the unbound screen's button opens the system Bluetooth
 * settings.
 */
package com.rd.tengfei.ui.setting

import android.provider.Settings
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.main.ServiceCommand
import com.rd.rdbluetooth.search.SearchBle
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Binding: watches found by the scan are listed strongest first (others dropped); a tap connects. Unbinding: the pairing screen. */
@RunWith(RobolectricTestRunner::class)
class SearchDeviceActivityTest {
    /**
     * Each test runs in a fresh application, so the app provider and MMKV storage are set up again
     * before the screens read settings.
     */
    @Before
    fun setUp() {
        AppProvider.init(RuntimeEnvironment.getApplication())
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a scan hit whose name carries its rssi (e.g. "W-40"); rtk marks the kind of device
     * the list keeps.
     */
    private fun found(address: String, rssi: Int, rtk: Boolean) = BleBase().apply {
        this.address = address; name = "W$rssi"; this.rssi = rssi; isRtkDevice = rtk
    }

    @Test
    fun aFoundWatchIsConnectedOnTap() {
        val screen = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        // Scan results come with an empty advertising payload; the three differ only in address,
        // rssi and rtk.
        SearchBle.shared.sendSearchDevice(found("AA:00:00:00:00:01", -70, true), ByteArray(0))
        SearchBle.shared.sendSearchDevice(found("AA:00:00:00:00:02", -40, true), ByteArray(0))
        SearchBle.shared.sendSearchDevice(found("AA:00:00:00:00:03", -30, false), ByteArray(0))
        // One 30 s deadline covers both polling loops below, because end is never reset.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Two rows are expected: the -30 hit is not an rtk device and is dropped, so a third
            // row never comes.
            if (screen.adapter.itemCount >= 2) break
            // The list is filled through the main looper, so it is idled between short sleeps
            // until the rows land.
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        // Strongest first: -40 comes before -70, whatever the order they were reported in.
        assertEquals(listOf("AA:00:00:00:00:02", "AA:00:00:00:00:01"), screen.adapter.devices.map { it.address })
        // a weaker watch found later goes last, told to the list as a new row (counted as a RecyclerView does)
        val shown = StartRunner.rowsShown(screen.adapter)
        // At -80 this hit is weaker than every listed one, so it must go to the end rather than
        // being sorted in.
        SearchBle.shared.sendSearchDevice(found("AA:00:00:00:00:04", -80, true), ByteArray(0))
        while (System.currentTimeMillis() < end) {
            if (screen.adapter.itemCount >= 3) break
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        assertEquals("AA:00:00:00:00:04", screen.adapter.devices.last().address)
        // shown[0] is read from the counter taken before the insert; 3 means the adapter reported
        // the list at three rows.
        assertEquals(3, shown[0])

        // Connects the strongest row (index 0); the screen hands the device to the Bluetooth
        // service and closes.
        screen.connect(screen.adapter.getDevice(0))
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ServiceCommand.CONNECT_ACTION_CONNECT, service.action)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unboundScreenOpensTheBluetoothSettings() {
        // The binding is read straight from the activity once setup() has run it through create,
        // start and resume.
        val screen = Robolectric.buildActivity(UnboundDeviceActivity::class.java).setup().get()
        StartRunner.tap(screen.binding.btnGotoSet)
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }
}
