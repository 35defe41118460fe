package com.rd.tengfei.ui.firmware

import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.view.item.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * From the start, with the JieLi watch bound from the scan: Firmware upgrade finds the server's newer firmware; Upgrade
 * sends the watch the version (01 11), the watch reboots into its loader, the app reconnects, downloads the firmware
 * and streams it to the watch, and the screen ends in success.
 */
@RunWith(RobolectricTestRunner::class)
class JlFirmwareFromStartTest {
    /** Runs the app, its clock too, until done (at most [seconds] s). */
    private fun await(seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    @Test
    fun upgradeRebootsTheWatchIntoItsLoaderAndStreamsTheNewFirmware() {
        LocalServer.start()
        LocalServer.addFirmware("4", "W2_V1.0.1_X_20250201", ByteArray(3000) { it.toByte() })
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main, true)
        StartRunner.click(main, "tab_device")
        await(60) { main.findViewById<MenuItem>(R.id.mi_firmware_upgrade)!!.point } // after the sync, the check found newer firmware
        var screen = StartRunner.click(main, "mi_firmware_upgrade") // the server's check
        if (screen !is JlFirmwareUpdateActivity) {
            await { shadowOf(main.application).peekNextStartedActivity() != null }
            screen = StartRunner.follow(main)
        }
        screen as JlFirmwareUpdateActivity
        StartRunner.tap(screen.binding.btnUpgrade)
        // The app runs meanwhile: on a loaded machine the version waits in the send queue behind the sync's requests.
        await(60) { watch.written.any { it.size >= 8 && it[6] == 0x01.toByte() && it[7] == 0x11.toByte() } }
        assertTrue(watch.written.any { it.size >= 8 && it[6] == 0x01.toByte() && it[7] == 0x11.toByte() })
        await(60) { screen.finished }
        assertEquals(screen.getString(R.string.upgrade_succeed), screen.binding.tvUpgradeIng.text.toString())
    }
}
