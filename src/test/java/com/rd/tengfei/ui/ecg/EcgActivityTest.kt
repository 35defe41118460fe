package com.rd.tengfei.ui.ecg

import android.view.View
import com.rd.rdbluetooth.event.EcgEvent
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdbluetooth.main.WatchLink
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** ECG: opening switches it on at the watch (04 11); streamed samples are drawn with the rate until the watch stops; Done closes it. */
@RunWith(RobolectricTestRunner::class)
class EcgActivityTest {
    @Before
    fun connectWatch() = WatchLink.connect()

    /** Frames left for the watch would reach the next test's link. */
    @After
    fun dropQueuedFrames() = WatchLink.clear()

    /** The screen takes the app's events on a worker thread and draws on the main one. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (done()) return
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun samplesFromTheWatchAreDrawnUntilItStops() {
        val screen = Robolectric.buildActivity(EcgActivity::class.java).setup().get()
        assertArrayEquals(byteArrayOf(0x04, 0x11), WatchLink.sentPayload(0x04, 0x11))
        ShadowLooper.idleMainLooper() // the screen's event collector starts on the main looper; events posted before are lost

        EventDispatcher.getInstance().post(EcgEvent(3).apply { ecgHeartRate = 72; ecgList = arrayListOf(1, 5, 3) })
        await { screen.samples.size == 3 }
        EventDispatcher.getInstance().post(EcgEvent(3).apply { ecgHeartRate = 74; ecgList = arrayListOf(2) })
        await { screen.samples.size == 4 }
        assertEquals(listOf(1, 5, 3, 2), screen.samples)
        assertEquals(screen.getString(com.rd.tengfei.bdnotification.R.string.ecg_heart_rate, 74), screen.binding.tvState.text.toString())

        EventDispatcher.getInstance().post(EcgEvent(2))
        await { screen.binding.linerBottom.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.linerBottom.visibility)
        StartRunner.tap(screen.binding.linerFinish) // "Done"
        assertTrue(screen.isFinishing)
    }
}
