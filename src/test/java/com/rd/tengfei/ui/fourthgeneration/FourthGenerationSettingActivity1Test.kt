package com.rd.tengfei.ui.fourthgeneration

import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.watch.StandInWatch
import com.rd.watch.offerJieli
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** From the start, with the JieLi watch bound from the scan: the 4G screen shows the module firmware's upgrade progress and keeps polling it. */
@RunWith(RobolectricTestRunner::class)
class FourthGenerationSettingActivity1Test {
    @Test
    fun anUpgradingModuleShowsItsProgress() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StandInWatch("AA:BB:CC:DD:EE:02", "W2")
        watch.offerJieli()
        watch.moduleStatus[3] = 1 // its 4G module's firmware is upgrading, at 1%
        StartRunner.bind(main, watch)
        StartRunner.click(main, "tab_device")
        val screen = StartRunner.click(main, "mi_4g_setting") as FourthGenerationSettingActivity1
        StartRunner.tap(screen.binding.titleBarItem.binding.imageView3) // refresh: 4G status (02 1F 02), then the FOTA status (02 1F 03)
        val end = System.currentTimeMillis() + 60_000
        while (!screen.binding.tvFotaUpgrage.text.endsWith("(1%)") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10)
        }
        assertEquals(screen.getString(com.rd.tengfei.bdnotification.R.string.upgrading) + "(1%)", screen.binding.tvFotaUpgrage.text.toString())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // the screen asks again 3 s later
        assertFalse(screen.isFinishing)
    }
}

/**
 * Job: the carrier's APN from the start. The 4G screen's refresh asks the bound watch's SIM again (01 16): the main
 * screen (on a worker thread) and the 4G screen both pull its carrier's APNs; the APN list shows the carrier once.
 */
@RunWith(RobolectricTestRunner::class)
class CarrierApnTest {
    @Test
    fun theRefreshedSimsCarrierIsListedOnce() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val screen = StartRunner.click(main, "mi_4g_setting") as FourthGenerationSettingActivity1
        val sim = screen.imsiInfo
        StartRunner.tap(screen.binding.titleBarItem.binding.imageView3) // refresh: 4G status, FOTA status, then the SIM (01 16)
        // The 4G screen took the SIM again and its wait is over.
        StartRunner.awaitRunning { screen.imsiInfo !== sim && screen.waitDialog?.isShowing == false }
        val list = StartRunner.click(screen, "cl_apn") as SelectApnActivity
        StartRunner.await { list.apnAdapter != null }
        assertEquals(listOf("cmnet"), list.apnAdapter.data.map { it.name })
    }
}
