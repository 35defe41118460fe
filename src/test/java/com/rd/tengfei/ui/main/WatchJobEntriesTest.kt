package com.rd.tengfei.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.home.MainHomeAdapter
import com.rd.tengfei.adapter.home.MainHomeEnum
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.DataPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job (issue 34): the watch as shipped reports its jobs, so their Device-tab entries and Home cards show once it is bound. */
@RunWith(RobolectricTestRunner::class)
class WatchJobEntriesTest {
    @Test
    fun theBoundWatchsJobsShowTheirEntriesAndCards() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree") as MainActivity
        val mainScreen = StartRunner.controller
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        for (entry in listOf("mi_address_bock", "mi_take_medicine", "mi_ecg", "mi_auto_bs", "mi_auto_heart", "mi_nfc",
                "mi_navi", "mi_remote_control", "mi_activity_track", "mi_translate")) {
            assertEquals(entry, View.VISIBLE, main.requireViewById<View>(main.resources.getIdentifier(entry, "id", main.packageName)).visibility)
        }

        // She tells the app she is a woman (Me → personal data → sex), as the female-health card needs; then back on Home.
        val personal = StartRunner.click(StartRunner.click(main, "tab_me"), "mi_personal_data")
        StartRunner.click(personal, "mi_sex")
        (ShadowDialog.getLatestDialog() as DataPickerDialog).binding.npData.value = 0
        StartRunner.click(personal, "tv_picker_confirm")
        personal.finish()
        mainScreen.pause().resume()
        StartRunner.click(main, "tab_home")
        val cards = main.pagerAdapter!!.getHomePage().requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter as MainHomeAdapter
        assertTrue(cards.items.toString(), cards.items.containsAll(listOf(MainHomeEnum.BREATHE, MainHomeEnum.FEMALEHEALTH,
            MainHomeEnum.BS, MainHomeEnum.MET)))
    }
}
