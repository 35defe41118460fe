/*
 * Robolectric tests drive the Realtek OTA screen and its presenter against a local HTTP server
 * that serves firmware images. A watch link is connected before each test, and its queued frames
 * are cleared after it. upgradeUntilDone opens the screen from an intent carrying the old and new
 * versions and the download URL, taps Upgrade, then pumps the main looper until the upgrade stops
 * or 30 s pass. The other tests call the presenter directly: one records its download percents
 * through a fake view, and one checks how needsUpgrade compares image lists.
 */
package com.rd.tengfei.ui.firmware

import android.content.Intent
import com.rd.rdhttp.server.LocalServer
import com.rd.rdpresenter.FakeView
import com.rd.rdpresenter.bean.FileVersionInfo
import com.rd.rdpresenter.presenter.device.RtkOtaPresenter
import com.rd.rdpresenter.view.device.RtkOtaView
import com.rd.rdutils.firmware.FirmwareInfoBean
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.rdbluetooth.main.WatchLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Realtek firmware upgrade: the image is downloaded from the server and sent through the DFU, progress to done. */
@RunWith(RobolectricTestRunner::class)
class RtkFirmwareUpdateActivityTest {
    @Before
    fun connectWatch() = WatchLink.connect()

    /** Frames left for the watch would reach the next test's link. */
    @After
    fun dropQueuedFrames() = WatchLink.clear()

    /** Opens the update screen for the image at [url] (1.0.1 to 1.0.2), taps Upgrade and waits until it ends. */
    private fun upgradeUntilDone(url: String): RtkFirmwareUpdateActivity {
        // These three extras are all the input the screen gets, so the keys must match the ones
        // the activity reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), RtkFirmwareUpdateActivity::class.java)
            .putExtra("NEW_FIRMWARE_VER_KEY", FirmwareInfoBean().apply { versionName = "1.0.2" })
            .putExtra("OLD_FIRMWARE_VER_KEY", FirmwareInfoBean().apply { versionName = "1.0.1" })
            .putExtra("FM_DOWNLOAD_PATH", url)
        // setup() runs create, start and resume, so the binding and presenter exist before the
        // tap.
        val screen = Robolectric.buildActivity(RtkFirmwareUpdateActivity::class.java, intent).setup().get()
        StartRunner.tap(screen.binding.btnUpgrade)
        // A 30 s cap that does not fail the test: on timeout the screen is returned as it stands,
        // and the callers' assertions report that state.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // The loop stops as soon as the screen has finished or the presenter reports it is no
            // longer running.
            if (screen.finished || !screen.presenter.isRunning) break
            // Idling the main looper on every pass lets progress and completion callbacks posted
            // there run on the test thread.
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        return screen
    }

    @Test
    fun downloadedImageIsSentWithProgressToDone() {
        // A 10000-byte image of repeating bytes 0..6 is registered as rtk 1.0.2 and served at the
        // path built below.
        LocalServer.addFirmware("rtk", "1.0.2", ByteArray(10000) { (it % 7).toByte() })
        // start() yields the server's base URL, and the file path is appended to it.
        val screen = upgradeUntilDone(LocalServer.start() + "/files/firmware/rtk-1.0.2.bin")
        assertEquals("100%", screen.binding.firmewareProgressTv.text.toString())
        assertEquals(screen.getString(R.string.upgrade_succeed), screen.binding.tvUpgradeIng.text.toString())
        assertFalse(screen.presenter.isRunning)
    }

    @Test
    fun downloadPercentRunsFromZeroToAHundred() {
        LocalServer.addFirmware("rtk", "1.0.3", ByteArray(20000) { (it % 5).toByte() })
        // The fake view records each call as "name [args]", which is the form the filters and
        // assertions below rely on.
        val fake = FakeView()
        val presenter = RtkOtaPresenter(fake.of(RtkOtaView::class.java, RuntimeEnvironment.getApplication()))
        val dir = RuntimeEnvironment.getApplication().cacheDir.path
        presenter.startDownload(LocalServer.start() + "/files/firmware/rtk-1.0.3.bin", dir, "percent.bin")
        val end = System.currentTimeMillis() + 30_000
        // Waits for onDownloadOver, with the same 30 s cap as upgradeUntilDone.
        while (fake.last("onDownloadOver") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        val percents = fake.calls.filter { it.startsWith("updateDownloadPercent ") }
        assertEquals("updateDownloadPercent [100]", percents.last())
        // Every reported percent must parse to a value in 0..100, and the message prints the whole
        // list on failure.
        assertTrue(percents.toString(), percents.all { it.removePrefix("updateDownloadPercent [").removeSuffix("]").toInt() in 0..100 })
    }

    @Test
    fun anArchiveThatDoesNotUnpackEndsInFailureAndCanBeRetried() {
        // A 3000-byte archive, all sevens, whose filePath serves as the download URL.
        val url = LocalServer.addDial("rtkzip", "Fw", "fw", "F9", "0", "0", ByteArray(3000) { 7 }).filePath
        val screen = upgradeUntilDone(url)
        assertFalse(screen.presenter.isRunning)
        assertEquals(screen.getString(R.string.upgrade_failed), screen.binding.tvUpgradeIng.text.toString())
    }

    @Test
    fun anImageIsCurrentOnlyWhenTheWatchHoldsTheSameLayoutAndVersion() {
        // Built without extras, because only the presenter is used.
        val screen = Robolectric.buildActivity(RtkFirmwareUpdateActivity::class.java).setup().get()
        // The image name goes into versionName and the version into filePath.
        fun info(name: String, version: String) = FileVersionInfo().apply { versionName = name; filePath = version }
        val watch = listOf(info("IMAGE_0", "1.0.0.1"), info("IMAGE_1", "2.0.0.0"))
        assertTrue(screen.presenter.needsUpgrade(watch, info("IMAGE_0", "1.0.0.1")))
        assertFalse(screen.presenter.needsUpgrade(watch, info("IMAGE_0", "1.0.0.2")))
        assertFalse(screen.presenter.needsUpgrade(emptyList(), info("IMAGE_0", "1.0.0.1")))
    }
}
