package com.rd.tengfei.ui.takemedicine

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Job: medicine reminders from the start, by touch. The Device tab's entry → "Add a reminder" → its name (a slip
 * wiped by "Clear"), "Add time" (08:30) → Save: the watch keeps it (02 17). Its row opens it again: a second time added,
 * the first swiped away, saved; the row swiped away deletes it at the watch.
 */
@RunWith(RobolectricTestRunner::class)
class TakeMedicineFromStartTest {
    @Test
    fun aReminderIsAddedEditedAndDeletedByTouch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val list = StartRunner.click(main, "mi_take_medicine") as TakeMedicineActivity
        val listScreen = StartRunner.controller

        var edit = StartRunner.click(list, "cl_add") as EditTakeMedicineActivity
        val name = edit.binding.editClearTextItem.binding
        name.etName.setText("Pil")
        StartRunner.tap(name.ivClear) // a slip cleared
        assertEquals("", name.etName.text.toString())
        name.etName.setText("Pill")
        addTime(edit, 8, 30)
        StartRunner.click(edit, "bt_save")
        StartRunner.awaitRunning { watch.reminders.getValue(0x17)[1].toInt() == 1 }
        // off, one reminder: the title's length in UTF-16LE bytes, the title, 08:30
        assertArrayEquals(byteArrayOf(0, 1, 8, 'P'.code.toByte(), 0, 'i'.code.toByte(), 0, 'l'.code.toByte(), 0, 'l'.code.toByte(), 0, 8, 30),
            watch.reminders.getValue(0x17).copyOf(13))

        listScreen.pause().resume()
        StartRunner.await { list.adapter.itemCount == 1 }
        StartRunner.tap(row(list.binding.recyclerView).findViewById(R.id.lin_item))
        edit = StartRunner.follow(list) as EditTakeMedicineActivity
        addTime(edit, 12, 0)
        deleteRow(row(edit.binding.recyclerView))
        assertEquals(listOf(12), edit.adapter.clocks.map { it.hours })
        StartRunner.click(edit, "bt_save")
        StartRunner.awaitRunning { watch.reminders.getValue(0x17).copyOf(13)[11].toInt() == 12 }

        listScreen.pause().resume()
        StartRunner.await { list.adapter.clockList.singleOrNull()?.list?.singleOrNull()?.hours == 12 }
        deleteRow(row(list.binding.recyclerView))
        StartRunner.awaitRunning { watch.reminders.getValue(0x17)[1].toInt() == 0 }
        assertEquals(0, list.adapter.itemCount)
    }

    /** The editor's "Add time", the hour and minute set on its picker, and the picker's OK. */
    private fun addTime(edit: EditTakeMedicineActivity, hours: Int, minutes: Int) {
        StartRunner.click(edit, "cv_add")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hours, minutes)
        StartRunner.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private fun row(rows: RecyclerView): View {
        ShadowLooper.idleMainLooper()
        return rows.getChildAt(0)
    }

    /** A finger swipes the row to the left, which shows its Delete, and taps Delete. */
    private fun deleteRow(row: View) {
        val slide = row.requireViewById<View>(R.id.slideLayout)
        val at = IntArray(2).also { slide.getLocationInWindow(it) }
        val actions = listOf(MotionEvent.ACTION_DOWN) + List(8) { MotionEvent.ACTION_MOVE } + MotionEvent.ACTION_UP
        for ((step, action) in actions.withIndex()) {
            val x = at[0] + slide.width * (0.9f - minOf(step, 8) * 0.1f)
            val event = MotionEvent.obtain(0, step * 20L, action, x, at[1] + slide.height / 2f, 0)
            row.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
        StartRunner.tap(row.requireViewById(R.id.lin_del))
    }
}
