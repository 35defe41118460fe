/*
 * Unit-level checks of JlFirmwareUpdateActivity on a JieLi connection set up by hand through
 * BleMcuHelper and JLWatchSystemManager before each test and released after it. The success test
 * binds a JieLi watch, builds BluetoothLeService, swaps the download path for a local file and
 * calls onDownloadOver, then answers the app's reconnection at the second address by replaying a
 * connection change to the BLE listeners. The failure test publishes a device state of 0 and a
 * null download path and expects the Upgrade button to stay without an upgrade starting.
 */
package com.rd.tengfei.ui.firmware

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import com.rd.blelibrary.listener.BleListener
import com.rd.blelibrary.main.BLE
import com.rd.blelibrary.main.BleProxy
import com.rd.blelibrary.utils.BleUtils
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdnordic.bean.agreement.NordicBean
import com.rd.rdnordic.listener.BleMcuListener
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.platform.jieli.JLUpgradeManager
import com.rd.rdnordic.platform.jieli.RDJieLiBase
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdutils.AppProvider
import com.rd.rdutils.firmware.FirmwareInfoBean
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.main.BluetoothLeService
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import org.litepal.LitePal
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** JieLi firmware upgrade (the job from the start: JlFirmwareFromStartTest): a watch rebooting into its loader after the head is reconnected at its next address; bad starts stay on "Upgrade". */
@RunWith(RobolectricTestRunner::class)
class JlFirmwareUpdateActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun connectJieliWatch() {
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        BleUtils.getInstance().init(app)
        // The listener does nothing; only the helper's connection to the JieLi address matters
        // here.
        BleMcuHelper.getInstance().initBleMcuHelper(app, object : BleMcuListener {
            override fun onConnectChange(status: Int) {}
            override fun notifyDeviceEnableNotification(state: Int) {}
            override fun onReceive(bean: NordicBean) {}
        })
        BleMcuHelper.getInstance().connectDevice("AA:BB:CC:DD:EE:01", "JL watch", BleMcuHelper.PLATFORM_JL)
        // Called after connectDevice, with the helper already holding the JieLi address.
        JLWatchSystemManager.getInstance().init()
    }

    @After
    fun release() {
        // Restores the flag the success test clears, so it does not leak into the next test.
        BluetoothOTAManager.doubleBackup = true
        JLUpgradeManager.getInstance().releaseUpgrade()
        JLWatchSystemManager.getInstance().release()
    }

    @Suppress("UNCHECKED_CAST")
    private fun connectFromWatch(address: String = "AA:BB:CC:DD:EE:01") {
        // Reads BLE's private listeners list by reflection and hands each listener a connection
        // change with state 3 for the address's device.
        val f = BLE::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        for (l in f.get(BleProxy.getInstance()) as List<BleListener>) l.onConnectChange(device, 3)
    }

    /**
     * The new and old versions go in as FirmwareInfoBean extras; the path may be null, as the
     * failure test passes.
     */
    private fun intent(path: String?) = Intent(app, JlFirmwareUpdateActivity::class.java)
        .putExtra("NEW_FIRMWARE_VER_KEY", FirmwareInfoBean().apply { versionName = "2.0" })
        .putExtra("OLD_FIRMWARE_VER_KEY", FirmwareInfoBean().apply { versionName = "1.0" })
        .putExtra("FM_DOWNLOAD_PATH", path)

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        // Sleeps 10 ms then runs the main looper, for up to 30 s, and asserts so a timeout fails
        // the test.
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        assertTrue(condition())
    }

    @Test
    fun watchRebootingIntoItsLoaderIsReconnectedAtTheNextAddressAndTheUpgradeFinishes() {
        BluetoothOTAManager.doubleBackup = false
        LitePal.initialize(app)
        // Stores a bound JieLi watch at WatchLink.MAC with the JieLi service UUID before the
        // service and screen are built.
        BleSpUtils.getInstance().saveBindingDevice(BleBase().apply { address = WatchLink.MAC; name = "JL watch"; setJieLiDevice(true); uuidList = listOf(RDJieLiBase.SERVICE_UUID_JL) })
        val service = Robolectric.buildService(BluetoothLeService::class.java).create()
        val screen = Robolectric.buildActivity(JlFirmwareUpdateActivity::class.java, intent("http://x/fw.ufw")).setup().get()
        screen.presenter.initJlOta()
        connectFromWatch()
        // Replaces the URL from the intent with a 1000-byte file already in the cache, so
        // onDownloadOver runs on local data.
        screen.presenter.firmwarePath = File(app.cacheDir, "jl_firmware.ufw").apply { writeBytes(ByteArray(1000)) }.path
        screen.onDownloadOver()
        // the watch reboots after the head: the app connects to the bound watch at its next address
        await { BleMcuHelper.getInstance().getConnectedBluetoothGatt()?.device?.address == "AA:BB:CC:DD:EE:02" }
        // Answers the reconnection at the new address so the transfer can go on to the end.
        connectFromWatch("AA:BB:CC:DD:EE:02")
        await { screen.finished }
        assertEquals(app.getString(R.string.upgrade_succeed), screen.binding.tvUpgradeIng.text.toString())
        service.destroy()
    }

    @Test
    fun withoutAWatchOrAnAddressTheUpgradeDoesNotStart() {
        // the watch is not connected: the presenter shows the prepare state and no versions
        DeviceEventCenter.getInstance()
        // A BleStatus with state 0 is published before the screen is built.
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply { bleStatus = BleStatus().apply { state = 0 } })
        val screen = Robolectric.buildActivity(JlFirmwareUpdateActivity::class.java, intent(null)).setup().get()
        assertEquals(View.VISIBLE, screen.binding.btnUpgrade.visibility)
        assertEquals("", screen.binding.firmewareNewVersionTV.text.toString())
        StartRunner.tap(screen.binding.btnUpgrade)
        // Tapping Upgrade with no path and that device state leaves the presenter not upgrading.
        assertEquals(false, screen.presenter.isUpgrading)
    }
}
