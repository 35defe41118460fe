package com.rd.tengfei.ui.fourthgeneration

import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdpresenter.manager.ApnManager
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectApnActivityTest {
    /**
     * Job, from the start: the app imports its APN list at the start; the bound watch's SIM (IMSI 460 00…, in the
     * sync) picks the carrier's data APN; the 4G screen opens the APN choice, and a tap sets it on the watch (01 17).
     */
    @Test
    fun apnOfTheWatchSimCarrierIsChosenAndSetOnTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.await { ApnManager.getInstance().parsed } // the sync's IMSI picked the carrier's APNs (on a background thread)
        StartRunner.click(main, "tab_device")
        val lte = StartRunner.click(main, "mi_4g_setting") as FourthGenerationSettingActivity1
        // The screen asks the watch for the 4G module's status; when no answer shows, the user taps refresh.
        if (!lte.statusReady) StartRunner.click(lte, "image_view3")
        StartRunner.await { lte.statusReady } // the watch reported its SIM ready
        val select = StartRunner.click(lte, "cl_apn") as SelectApnActivity
        val rows = select.requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.await { rows.childCount > 0 }
        assertEquals("cmnet", select.apnAdapter.data[0].name)

        rows.getChildAt(0).performClick()
        assertArrayEquals(byteArrayOf(5) + "cmnet".toByteArray(), watch.awaitCommand(0x01, 0x17)!!.copyOfRange(0, 6))
        assertEquals("cmnet", BleSpUtils.getInstance().getApnSelected()!!.name)
    }
}
