package com.rd.tengfei.ui.remotecontrol

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.remotecontrol.RemoteControlAddedAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.watch.StandInWatch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * From the start: Device tab → Remote control → Add remote → category → brand → model (the no-IR prompt
 * closed) → a key tried on the watch → added under a name; the watch gets the remotes' IR data and lists
 * them, and a listed remote's key pad sends its codes to the watch and steps through the brand's models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RemoteControlAddTest {

    @Test
    fun addsAnAirConditionerAndAFanAndUsesThemThroughTheWatch() {
        LocalServer.start()
        LocalServer.addIrModel(1, "Air conditioner", "b1", "Cool", "k1", linkedMapOf("1" to "01", "2" to "0A,0B"))
        LocalServer.addIrModel(5, "Fan", "b5", "Breeze", "k5", linkedMapOf("1" to "05", "2" to "0E,0F"))
        LocalServer.addIrModel(5, "Fan", "b5", "Breeze", "k6", linkedMapOf("1" to "06", "2" to "0C,0D"))
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val added = StartRunner.click(main, "mi_remote_control") as RemoteControlAddedActivity
        val list = added.binding.recyclerView

        for ((category, name, key) in listOf(Triple(0, "Hall AC", byteArrayOf(0, 2, 0x0A, 0x0B)),
                Triple(1, "Bedroom fan", byteArrayOf(0, 2, 0x0C, 0x0D)))) {
            val categories = StartRunner.click(added, "tv_add") as RemoteControlCategoryActivity
            StartRunner.await { categories.binding.recyclerView.adapter!!.itemCount == 2 }
            val models = tap(categories, R.id.recyclerView, category) as SelectModelActivity
            StartRunner.await { models.binding.recyclerView.adapter!!.itemCount == 1 }
            tap(models, R.id.recyclerView, 0)
            StartRunner.await { models.binding.secondRecyclerView.adapter!!.itemCount == category + 1 }
            // the fan's brand has two models: the second one is tried
            val pad = tap(models, R.id.recyclerView1, category)
            // the phone has no IR emitter: the pad's prompt; OK closes it, "don't remind" also for later pads
            val prompt = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.cl_sure) != null }
            press(pad, prompt.findViewById<View>(if (category == 0) R.id.cl_sure else R.id.cl_not_reminder)!!)
            assertFalse(prompt.isShowing)
            StartRunner.await { pad.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter?.itemCount == 2 }
            assertArrayEquals(key, keySent(watch) { tap(pad, R.id.recyclerView, 1) })

            press(pad, pad.findViewById<View>(R.id.cl_confirm)!!)
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_content)!!.setText(name)
            StartRunner.click(pad, "tv_confirm")
            StartRunner.await { list.adapter!!.itemCount == category + 1 }
            assertEquals(name, (list.adapter as RemoteControlAddedAdapter).data[category].name)
        }

        // the fan from the watch's list: its pad opens at the added model and a key goes to the watch
        val fan = tap(added, R.id.recyclerView, 1, R.id.container_layout) as FanControlActivity
        assertNull(fan.noIrPromptDialog)
        StartRunner.await { fan.binding.recyclerView.adapter?.itemCount == 2 }
        assertArrayEquals(byteArrayOf(0, 2, 0x0C, 0x0D), keySent(watch) { tap(fan, R.id.recyclerView, 1) })
        // previous and next step through the brand's models, each trying its first key on the watch
        val bar = fan.layoutRemoteControlBottom.binding
        assertArrayEquals(byteArrayOf(0, 1, 0x05), keySent(watch) { press(fan, bar.clPrevious) })
        assertEquals("1/2", bar.tvIndex.text.toString())
        assertArrayEquals(byteArrayOf(0, 1, 0x06), keySent(watch) { press(fan, bar.clNext) })
        assertEquals("2/2", bar.tvIndex.text.toString())
    }

    /** Taps [view] as a finger does and returns the screen it opened (or [activity]). */
    private fun press(activity: Activity, view: View): Activity {
        StartRunner.drain()
        StartRunner.tap(view)
        return StartRunner.follow(activity)
    }

    /** The payload of the IR key (04 1D) the watch is sent after [action]. */
    private fun keySent(watch: StandInWatch, action: () -> Unit): ByteArray? {
        val from = watch.written.size
        action()
        var key: ByteArray? = null
        StartRunner.await {
            key = watch.written.drop(from).firstOrNull { it.size >= 8 && it[6] == 0x04.toByte() && it[7] == 0x1D.toByte() }
            key != null
        }
        return key?.copyOfRange(8, key!!.size)
    }

    /** Taps the row at [position] of the list [id] (or its view [part]) and returns the screen it opened (or the same one). */
    private fun tap(activity: Activity, id: Int, position: Int, part: Int = 0): Activity {
        ShadowLooper.idleMainLooper()
        val row = activity.findViewById<RecyclerView>(id)!!.findViewHolderForAdapterPosition(position)!!.itemView
        return press(activity, if (part == 0) row else row.findViewById(part)!!)
    }
}
