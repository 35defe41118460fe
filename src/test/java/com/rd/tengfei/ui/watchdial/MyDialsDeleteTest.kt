package com.rd.tengfei.ui.watchdial

import android.view.View
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.MyWatchDialAdapter
import com.rd.tengfei.adapter.WatchFragmentAdapter1
import com.rd.tengfei.bdnotification.R
import com.rd.watch.StandInWatch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job: "my dials" lists the dials the bound watch reports after the add tile; a delete goes to the watch
 * (03 32 FF FB id), which reports its dials without it, and the page drops it.
 */
@RunWith(RobolectricTestRunner::class)
class MyDialsDeleteTest {
    @Test
    fun aDeletedDialLeavesTheWatchAndThePage() {
        LocalServer.start()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("bg.bin")); it.write(ByteArray(500)); it.closeEntry() }
        LocalServer.addDial("4411", "Sport", "1", "W2", "1", "0", zip.toByteArray())
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        // a watch that holds dial 4411 in a custom slot (a push can't put it there: the app's push header names the slot it
        // replaces, FFFF for a free one, not the dial's id)
        val watch = StartRunner.bind(main, StandInWatch().apply { customDials.add(4411) })
        StartRunner.await { BleSpUtils.getInstance().getWatchDial().isHaveData } // its sync told the dials
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_watch_dial") as WatchDialActivity1
        screen.binding.viewPager.setCurrentItem(2, false)
        val page = (screen.binding.viewPager.adapter as WatchFragmentAdapter1).myFragment
        StartRunner.await { page.view != null }
        val list = page.viewBinding.recyclerView
        val dials = list.adapter as MyWatchDialAdapter
        StartRunner.await { list.childCount == 2 }
        assertEquals("4411", dials.dials[1].dialId)
        assertEquals(listOf("4411"), screen.dialList.map { it.dialId }) // handed on with a market dial's push

        StartRunner.tap(list.getChildAt(1)) // delete buttons on
        StartRunner.tap(list.getChildAt(1).requireViewById<View>(R.id.textView1))
        assertArrayEquals(byteArrayOf(-1, -5, 0x11, 0x3B), watch.awaitCommand(0x03, 0x32))
        StartRunner.await { dials.dials.size == 1 }
        assertEquals(emptyList<Int>(), watch.customDials)
        assertEquals(1, dials.dials.size) // the add tile alone
    }
}
