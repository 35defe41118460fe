/*
 * Drives the app from launch through binding the shipped watch, then checks that its reported jobs
 * show their Device-tab entries and Home cards. After setting the sex to the first picker value on
 * the personal-data screen, it resumes the main screen so Home lists its cards, including the
 * female-health one. It then swipes the Device tab with raw touch events until the world-clock row
 * is fully visible and taps it. The touch helper at the end builds each motion event.
 */
package com.rd.tengfei.ui.main

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.home.MainHomeAdapter
import com.rd.tengfei.adapter.home.MainHomeEnum
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.DataPickerDialog
import com.rd.tengfei.ui.worldclock.WorldClockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job: the watch as shipped reports its jobs, so their Device-tab entries and Home cards show once it is bound. */
@RunWith(RobolectricTestRunner::class)
class WatchJobEntriesTest {
    @Test
    fun theBoundWatchsJobsShowTheirEntriesAndCards() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree") as MainActivity
        // The main screen's controller is kept here so the main screen can be paused and resumed
        // after the personal-data screen closes.
        val mainScreen = StartRunner.controller
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        for (entry in listOf("mi_address_bock", "mi_take_medicine", "mi_ecg", "mi_auto_bs", "mi_auto_heart", "mi_nfc",
                "mi_navi", "mi_remote_control", "mi_activity_track", "mi_translate")) {
            // Each id is looked up by its resource name, and the name is the assertion message, so
            // a failure names the hidden entry.
            assertEquals(entry, View.VISIBLE, main.requireViewById<View>(main.resources.getIdentifier(entry, "id", main.packageName)).visibility)
        }

        // She tells the app she is a woman (Me → personal data → sex), as the female-health card needs; then back on Home.
        val personal = StartRunner.click(StartRunner.click(main, "tab_me"), "mi_personal_data")
        StartRunner.click(personal, "mi_sex")
        (ShadowDialog.getLatestDialog() as DataPickerDialog).binding.npData.value = 0
        StartRunner.click(personal, "tv_picker_confirm")
        personal.finish()
        // Pausing and resuming runs the main screen's lifecycle as when returning from the
        // finished personal-data screen.
        mainScreen.pause().resume()
        StartRunner.click(main, "tab_home")
        val cards = main.pagerAdapter!!.getHomePage().requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter as MainHomeAdapter
        assertTrue(cards.items.toString(), cards.items.containsAll(listOf(MainHomeEnum.BREATHE, MainHomeEnum.FEMALEHEALTH,
            MainHomeEnum.BS, MainHomeEnum.MET)))

        // The Device tab's last row (world clock) lies below the screen: her swipes bring it into view whole, and her tap opens it.
        StartRunner.click(main, "tab_device")
        val last = main.requireViewById<View>(R.id.mi_world_clock)
        // The row's grandparent is the view the swipes are aimed at; its position and size set
        // every touch point.
        val rows = last.parent!!.parent as View
        val shown = Rect()
        // The row is whole only when its visible rectangle is as tall as the row itself; a partly
        // clipped row fails this.
        fun whole() = last.getGlobalVisibleRect(shown) && shown.height() == last.height
        var swipes = 0
        // There are at most 10 swipes; the counter only advances while the row is still not whole.
        while (!whole() && swipes++ < 10) {
            val at = IntArray(2).also { rows.getLocationInWindow(it) }
            val x = at[0] + rows.width / 2f
            // Each swipe presses at 90% of the container's height, then makes 8 moves that each
            // rise by 10% (step 8 reaches 0.9 − 0.8 = 10%), at 50 ms steps from 50 to 400 ms, and
            // lifts at 1000 ms.
            touch(main, MotionEvent.ACTION_DOWN, x, at[1] + rows.height * 0.9f, 0)
            for (step in 1..8) touch(main, MotionEvent.ACTION_MOVE, x, at[1] + rows.height * (0.9f - step * 0.1f), step * 50L)
            touch(main, MotionEvent.ACTION_UP, x, at[1] + rows.height * 0.1f, 1000)
        }
        assertTrue(last.height > 0 && whole())
        // The tap lands on the centre of the visible rectangle left by the last whole() call.
        touch(main, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0)
        touch(main, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 50)
        assertTrue(StartRunner.follow(main) is WorldClockActivity)
    }

    /**
     * Every event shares down time 0 and meta state 0; only the event time changes, in
     * milliseconds.
     */
    private fun touch(screen: Activity, action: Int, x: Float, y: Float, time: Long) {
        screen.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))
    }
}
