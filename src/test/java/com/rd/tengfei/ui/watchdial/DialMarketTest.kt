package com.rd.tengfei.ui.watchdial

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.WatchDialAdapter
import com.rd.tengfei.adapter.WatchFragmentAdapter1
import com.rd.tengfei.service.EventManagerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The Device tab's watch dial entry: the market's pages with the server's dials. */
@RunWith(RobolectricTestRunner::class)
class DialMarketTest {
    /** A dial file on the server for watches of [type], listed on market [page]: a zip holding one background. */
    private fun addDial(id: String, page: String, type: String = "W2") {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500) { i -> i.toByte() }); it.closeEntry() }
        LocalServer.addDial(id, "Sport", "1", type, page, "1", zip.toByteArray())
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    /** Job: the pointer and digital pages list the server's dials of their kind for the watch's type, page by page; a tap goes on to the dial's download and push. */
    @Test
    fun marketPagesListTheServersDialsAndATapOpensThePush() {
        LocalServer.start()
        addDial("4401", "0")
        addDial("4402", "1")
        addDial("4403", "0", "F8") // another watch's
        (4404..4415).forEach { addDial("$it", "0") } // 13 pointer dials: two pages
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.await { BleSpUtils.getInstance().getWatchDial().isHaveData } // its sync told its dials (delete/sort)
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_watch_dial") as WatchDialActivity1
        val pages = screen.binding.viewPager.adapter as WatchFragmentAdapter1
        val pointer = pages.pointFragment.viewBinding.recyclerView
        val pointerDials = (pointer.adapter as WatchDialAdapter).dials
        val digital = (pages.numberFragment.viewBinding.recyclerView.adapter as WatchDialAdapter).dials
        idleUntil { pointerDials.any { it.dialId == "4401" } && digital.any { it.dialId == "4402" } }
        assertTrue(pointerDials.none { it.dialId == "4402" || it.dialId == "4403" } && digital.none { it.dialId == "4401" || it.dialId == "4403" })
        // a pull-up loads page 2, the last
        val refresh = pages.pointFragment.viewBinding.refreshLayout
        // page 2's dial is told to the list as a new row (counted as a RecyclerView does)
        val pointerAdapter = pointer.adapter as WatchDialAdapter
        val shown = StartRunner.rowsShown(pointerAdapter)
        refresh.autoLoadMore()
        idleUntil { pointerDials.size == 13 && !refresh.isLoading }
        assertEquals(13, shown[0])

        // the watch's battery (80 %, from its sync) is not low
        val tapped = { pointer.findViewHolderForAdapterPosition(pointerDials.indexOfFirst { it.dialId == "4401" }) }
        idleUntil { EventManagerService.getInstance().batteryEvent?.battery == 80 && tapped() != null }
        StartRunner.tap(tapped()!!.itemView)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(WatchDialDetailActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("EXTRA_DIAL_DATA")!!.contains("\"4401\""))
    }
}
