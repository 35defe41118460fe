package com.rd.tengfei.ui.worldclock

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

/** Job, from the start: two searched cities added one after the other are both kept, and Save sends both to the watch. */
@RunWith(RobolectricTestRunner::class)
class WorldClockTwoCitiesTest {
    @Test
    fun secondSearchedCityJoinsTheFirst() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val clock = StartRunner.click(main, "mi_world_clock") as WorldClockActivity
        val list = clock.requireViewById<RecyclerView>(R.id.recyclerView)
        for ((added, city) in listOf("London", "Tokyo").withIndex()) {
            val add = StartRunner.click(clock, "image_view3")
            add.requireViewById<EditText>(R.id.et_search).setText(city)
            val rows = add.requireViewById<RecyclerView>(R.id.recyclerView)
            StartRunner.await { rows.getChildAt(0)?.findViewById<TextView>(R.id.tv_city)?.text == city }
            rows.getChildAt(0).performClick()
            StartRunner.click(add, "title_text")
            val result = shadowOf(add)
            shadowOf(clock).receiveResult(add.intent, result.resultCode, result.resultIntent) // as Android hands the result back
            StartRunner.await { list.adapter!!.itemCount == added + 2 }
            assertEquals(added + 2, list.adapter!!.itemCount) // the local time, the cities so far
        }

        StartRunner.click(clock, "tv_save")
        val sent = ByteBuffer.wrap(watch.awaitCommand(0x02, 50)!!)
        sent.position(8)
        val names = List(sent.get().toInt()) {
            sent.position(sent.position() + 6)
            ByteArray(sent.get().toInt()).also { sent.get(it) }.toString(Charsets.UTF_16LE)
        }
        assertEquals(listOf("London", "Tokyo"), names.drop(1)) // after the local time
    }
}
