package com.rd.tengfei.ui.main

import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job: the bound watch's firmware is complete, so the app's sync runs: its heart rate and blood pressure reach the Home cards. */
@RunWith(RobolectricTestRunner::class)
class HomeHistorySyncTest {
    @Test
    fun theWatchsReadingsReachTheHomeCards() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree") as MainActivity
        val watch = StartRunner.bind(main)
        assertNotNull(watch.awaitCommand(0x0A, 0x11)) // the sync asked for the last kind it holds: temperatures
        StartRunner.click(main, "tab_home")
        val cards = main.pagerAdapter!!.getHomePage().requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val text = { id: Int ->
            cards.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            cards.layout(0, 0, 720, 4000)
            cards.findViewById<TextView>(id)?.text?.toString()
        }
        StartRunner.await { text(R.id.tv_heart_rate) == "72" && text(R.id.tv_blood_pressure) == "118/76" }
        assertEquals("72", text(R.id.tv_heart_rate))
        assertEquals("118/76", text(R.id.tv_blood_pressure))
    }
}
