package com.rd.tengfei.ui.watchdial

import android.widget.TextView
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmtk.MtkStartTest
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.WatchFragmentAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class MtkDialEditTest {
    /** Job: an MTK watch's digital dial, tapped on the market, opens the editor; the chosen date corner goes with its push. */
    @Test
    fun editedDialIsPushedWithTheChosenDatePosition() {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500)); it.closeEntry() }
        LocalServer.addDial("4202", "Sport", "1", "W2", "1", "1", zip.toByteArray()).dialType = "1" // a digital dial, on the digital page
        val watch = StandInWatch().apply { offerMtk() }
        val market = StartRunner.click(StartRunner.click(MtkStartTest.start(watch), "tab_device"), "mi_watch_dial") as WatchDialActivity
        market.binding.viewPager.setCurrentItem(1, false)
        val digital = (market.binding.viewPager.adapter as WatchFragmentAdapter).numberFragment.viewBinding.recyclerView
        StartRunner.await { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); digital.childCount == 1 }
        StartRunner.drain()
        StartRunner.tap(digital.getChildAt(0))
        val edit = StartRunner.follow(market) as EditWatchDialActivity

        StartRunner.tap(edit.binding.tvDate3)
        StartRunner.drain()
        StartRunner.tap(edit.binding.titleBarItem.binding.titleText)
        val push = StartRunner.follow(edit) as WatchPushActivity
        StartRunner.await { push.isFinishing }
        assertEquals(push.getString(R.string.dialpush_success), (ShadowToast.getLatestToast().view as TextView).text.toString())
        // dial number, type, file, then the time position: the third corner, counted from 1
        val info = watch.awaitMtk("SET,80,").toString()
        assertTrue(info, info.matches(Regex(".*SET,80,0,1,.*,bg\\.bin,3,1,1")))
        // then the file's packets and the transfer summary
        assertNotNull(watch.awaitMtk("SET,81,"))
        assertNotNull(watch.awaitMtk("SET,82,"))
    }
}
