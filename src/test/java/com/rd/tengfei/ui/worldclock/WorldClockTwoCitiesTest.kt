package com.rd.tengfei.ui.worldclock

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.event.other.STATE_WORLD_CLOCK_CHANGE_Event
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The world clock from the start: Device tab → world clock, once its list is the one the watch's answer to the
 * screen's query (02 33) reloads, as it is by a user's first tap; a city added before would be dropped by it.
 */
private fun openWorldClock(): Pair<com.rd.watch.StandInWatch, WorldClockActivity> {
    LocalServer.start()
    val main = StartRunner.click(StartRunner.launch(), "bt_agree")
    val watch = StartRunner.bind(main)
    StartRunner.click(main, "tab_device")
    val answered = AtomicBoolean()
    CoroutineScope(Dispatchers.Unconfined).launch {
        EventDispatcher.getInstance().sendEvent.first { it is STATE_WORLD_CLOCK_CHANGE_Event }
        answered.set(true)
    }
    val clock = StartRunner.click(main, "mi_world_clock") as WorldClockActivity
    StartRunner.awaitRunning { answered.get() }
    watch.awaitAnswer() // the app told of it: the screen's reload waits on the main looper
    ShadowLooper.idleMainLooper()
    return watch to clock
}

/** Adds [city] from the title bar's add: searched, tapped in the list, confirmed; the city joins the clock's list as its last row. */
private fun addCity(clock: WorldClockActivity, city: String) {
    val list = clock.requireViewById<RecyclerView>(R.id.recyclerView)
    val count = list.adapter!!.itemCount
    val add = StartRunner.click(clock, "image_view3")
    add.requireViewById<EditText>(R.id.et_search).setText(city)
    val rows = add.requireViewById<RecyclerView>(R.id.recyclerView)
    StartRunner.await { rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_city)?.text == city }
    StartRunner.tap(rows.getChildAt(0))
    StartRunner.click(add, "title_text")
    val result = shadowOf(add)
    shadowOf(clock).receiveResult(add.intent, result.resultCode, result.resultIntent) // as Android hands the result back
    StartRunner.awaitRunning { list.childCount == count + 1 && !list.isAnimating } // laid out, as the screen shows it
}

/** The names of the world clocks Save sends the watch (02 50). */
private fun savedNames(clock: WorldClockActivity, watch: com.rd.watch.StandInWatch): List<String> {
    StartRunner.click(clock, "tv_save")
    val sent = ByteBuffer.wrap(watch.awaitCommand(0x02, 50)!!)
    sent.position(8)
    return List(sent.get().toInt()) {
        sent.position(sent.position() + 6)
        ByteArray(sent.get().toInt()).also { sent.get(it) }.toString(Charsets.UTF_16LE)
    }
}

/** Job, from the start: two searched cities added one after the other are both kept, and Save sends both to the watch. */
@RunWith(RobolectricTestRunner::class)
class WorldClockTwoCitiesTest {
    @Test
    fun secondSearchedCityJoinsTheFirst() {
        val (watch, clock) = openWorldClock()
        addCity(clock, "London")
        addCity(clock, "Tokyo")
        assertEquals(3, clock.requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount) // the local time, the cities

        assertEquals(listOf("London", "Tokyo"), savedNames(clock, watch).drop(1)) // after the local time
    }
}

/** Job, from the start: a city's row swiped to the left bares its Delete; a tap removes the city, and Save sends the watch the local time alone. */
@RunWith(RobolectricTestRunner::class)
class WorldClockDeleteTest {
    @Test
    fun swipedCityIsDeleted() {
        val (watch, clock) = openWorldClock()
        addCity(clock, "London")
        val list = clock.requireViewById<RecyclerView>(R.id.recyclerView)
        val row = list.getChildAt(1)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.6f,
                MotionEvent.ACTION_MOVE to 0.3f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_UP to 0.1f)) {
            val event = MotionEvent.obtain(now, now, action, at[0] + row.width * x, at[1] + row.height / 2f, 0)
            row.rootView.dispatchTouchEvent(event) // the finger's swipe, through the window
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
        StartRunner.tap(row.requireViewById<View>(R.id.cl_delete))
        StartRunner.await { list.adapter!!.itemCount == 1 }

        assertEquals(1, savedNames(clock, watch).size)
    }
}
