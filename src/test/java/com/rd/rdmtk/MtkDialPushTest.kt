/*
 * Runs the dial market flow against an MTK StandInWatch: a zipped dial is registered on
 * LocalServer, the app is started and bound through MtkStartTest.start, and the dial page is
 * opened from the Device tab. The first tap, at 15 % battery, only shows the low-power toast.
 * After the watch reports charging, the second tap opens WatchPushActivity and the dial is pushed.
 */
package com.rd.rdmtk

import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.WatchDialAdapter
import com.rd.tengfei.adapter.WatchFragmentAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.service.EventManagerService
import com.rd.tengfei.ui.watchdial.WatchDialActivity
import com.rd.tengfei.ui.watchdial.WatchPushActivity
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MtkDialPushTest {
    /**
     * Jobs: a market dial for the MTK watch's type, tapped while the watch is low (15 %, from its watch info), is not
     * pushed; once the watch reports charging, it is downloaded and pushed (SET,80/81/82).
     */
    @Test
    fun pushesAMarketDial() {
        val zip = ByteArrayOutputStream()
        // One entry, bg.bin, of 500 bytes, each its index cut to a byte; the SET,80 frame must
        // name it.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500) { i -> i.toByte() }); it.closeEntry() }
        LocalServer.addDial("4401", "Sport", "1", "W2", "0", "1", zip.toByteArray())
        val watch = StandInWatch().apply { offerMtk(); battery = 15 }
        val main = StartRunner.click(MtkStartTest.start(watch), "tab_device")
        val screen = StartRunner.click(main, "mi_watch_dial") as WatchDialActivity
        val pointer = (screen.binding.viewPager.adapter as WatchFragmentAdapter).pointFragment.viewBinding.recyclerView
        val dials = (pointer.adapter as WatchDialAdapter).dials
        // Each round idles the main looper 20 ms; the wait ends once dial 4401 is loaded and the
        // list shows exactly one child, so getChildAt(0) is that dial.
        StartRunner.await { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); dials.any { it.dialId == "4401" } && pointer.childCount == 1 }
        StartRunner.drain()
        StartRunner.tap(pointer.getChildAt(0)) // the page's one dial, the watch low
        assertEquals(screen.getString(R.string.low_device_power), ShadowToast.getTextOfLatestToast())
        // follow returning the same screen means the low-battery tap opened nothing.
        assertSame(screen, StartRunner.follow(screen))
        watch.sendMtk("SEND,23,1|1") // the watch on its charger: 20 %, charging
        // The second tap waits for the charging state, else it could still see the low battery.
        StartRunner.await { EventManagerService.getInstance().batteryEvent?.batteryState == 1 }
        StartRunner.tap(pointer.getChildAt(0))
        assertTrue(StartRunner.follow(screen) is WatchPushActivity)
        StartRunner.await { watch.written.any { String(it).contains("SET,82,") } } // downloaded and pushed
        assertTrue(watch.awaitMtk("SET,80,")!!.contains("bg.bin"))
        assertNotNull(watch.awaitMtk("SET,82,"))
    }
}
