package com.rd.tengfei.ui.fourthgeneration

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdpresenter.manager.ApnManager
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

        StartRunner.tap(rows.getChildAt(0))
        assertArrayEquals(byteArrayOf(5) + "cmnet".toByteArray(), watch.awaitCommand(0x01, 0x17)!!.copyOfRange(0, 6))
        assertEquals("cmnet", BleSpUtils.getInstance().getApnSelected()!!.name)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen: the APN dialog is taller than Robolectric's default one
class CustomApnTest {
    /**
     * Job, from the start: an APN of the user's own is added from the APN list's title bar, then edited and deleted
     * from its row; the added and the edited one are set on the watch (01 17), the deleted one is no longer chosen.
     */
    @Test
    fun ownApnIsAddedEditedAndDeleted() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.await { ApnManager.getInstance().parsed }
        StartRunner.click(main, "tab_device")
        val lte = StartRunner.click(main, "mi_4g_setting") as FourthGenerationSettingActivity1
        // The user refreshes: the watch's IMSI answer reloads the carrier's APNs on a worker thread, maybe while the list is open.
        StartRunner.click(lte, "image_view3")
        StartRunner.await { lte.statusReady }
        val select = StartRunner.click(lte, "cl_apn") as SelectApnActivity
        val rows = select.requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.await { rows.childCount > 0 }
        fun enter(apn: String) { // the APN dialog filled in and confirmed: the row shows it, the watch gets it
            val dialog = ShadowDialog.getLatestDialog()
            dialog.requireViewById<EditText>(R.id.et_carrier).setText("Mine")
            dialog.requireViewById<EditText>(R.id.et_apn).setText(apn)
            StartRunner.click(select, "tv_confirm")
            val set = { watch.written.any { it.size > 9 && it[6] == 0x01.toByte() && it[7] == 0x17.toByte() && String(it, 9, it[8].toInt()) == apn } }
            val shown = { rows.getChildAt(1)?.findViewById<TextView>(R.id.tv_name)?.text.toString() == apn }
            StartRunner.await { set() && shown() }
            assertTrue(set())
            assertTrue(shown())
        }
        StartRunner.click(select, "image_view3") // add
        enter("myapn")
        StartRunner.tap(rows.getChildAt(1).requireViewById(R.id.iv_edit))
        enter("myapn2")

        StartRunner.tap(rows.getChildAt(1).requireViewById(R.id.iv_delete))
        StartRunner.click(select, "tv_confirm")
        assertEquals(listOf("cmnet"), select.apnAdapter.data.map { it.name })
        assertNull(BleSpUtils.getInstance().getApnSelected())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AddedApnIsChosenTest {
    /** Job, from the start: an APN of the user's own, added from the APN list's title bar, is shown as the chosen one. */
    @Test
    fun anAddedApnIsShownChosen() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.await { ApnManager.getInstance().parsed }
        StartRunner.click(main, "tab_device")
        val lte = StartRunner.click(main, "mi_4g_setting") as FourthGenerationSettingActivity1
        if (!lte.statusReady) StartRunner.click(lte, "image_view3")
        StartRunner.await { lte.statusReady }
        val select = StartRunner.click(lte, "cl_apn") as SelectApnActivity
        val rows = select.requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.await { rows.childCount > 0 }
        StartRunner.click(select, "image_view3") // add
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.et_carrier).setText("Mine")
        dialog.requireViewById<EditText>(R.id.et_apn).setText("myapn")
        StartRunner.click(select, "tv_confirm")
        assertEquals("myapn", BleSpUtils.getInstance().getApnSelected()!!.name)
        assertTrue(select.apnAdapter.data.last().isSelected)
    }
}
