package com.rd.tengfei.ui.takemedicine

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.main.WatchLink
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Medicine reminders: edited, framed to the watch (02 17) and kept; deleting one re-sends the rest. */
@RunWith(RobolectricTestRunner::class)
class TakeMedicineActivityTest {
    @Before
    fun connectWatch() {
        WatchLink.connect()
        BleSpUtils.getInstance().saveTakeMedicine(com.rd.rdbluetooth.bean.TakeMedicineBean())
    }

    /** Frames left for the watch would reach the next test's link. */
    @After
    fun dropQueuedFrames() = WatchLink.clear()

    @Test
    fun newReminderIsFramedToTheWatchAndKept() {
        val edit = Robolectric.buildActivity(EditTakeMedicineActivity::class.java,
            Intent().putExtra(TakeMedicineActivity.INDEX_KEY, -1)).setup().get()
        edit.binding.editClearTextItem.binding.etName.setText("Pill")
        edit.binding.cvAdd.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(8, 30)
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE)
        edit.binding.btSave.performClick()

        val saved = BleSpUtils.getInstance().getTakeMedicine()
        assertEquals(1, saved.clockNum)
        assertEquals("Pill", saved.beans[0].title)
        assertEquals(8, saved.beans[0].list[0].hours)
        assertTrue(edit.isFinishing)
        // enabled flag, count, then title length in UTF-16LE bytes, the title, 08:30 and five unused slots
        val expected = byteArrayOf(0x02, 0x17, 0, 1, 8, 'P'.code.toByte(), 0, 'i'.code.toByte(), 0, 'l'.code.toByte(), 0,
            'l'.code.toByte(), 0, 8, 30) + ByteArray(10) { -1 }
        assertArrayEquals(expected, WatchLink.sentPayload(0x02, 0x17))
    }

    @Test
    fun deletingAReminderResendsTheOthersRenumbered() {
        val edit = Robolectric.buildActivity(EditTakeMedicineActivity::class.java).setup().get()
        edit.binding.editClearTextItem.binding.etName.setText("A")
        edit.adapter.addClock(com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean.ClockBean().apply { hours = 9 })
        edit.binding.btSave.performClick()
        val edit2 = Robolectric.buildActivity(EditTakeMedicineActivity::class.java).setup().get()
        edit2.binding.editClearTextItem.binding.etName.setText("B")
        edit2.adapter.addClock(com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean.ClockBean().apply { hours = 21 })
        edit2.binding.btSave.performClick()

        val list = Robolectric.buildActivity(TakeMedicineActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (list.adapter.itemCount == 2) break
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        WatchLink.clear()
        list.onItemSecondaryClick(0)

        val saved = BleSpUtils.getInstance().getTakeMedicine()
        assertEquals(1, saved.clockNum)
        assertEquals("B", saved.beans[0].title)
        assertEquals(0, saved.beans[0].index)
        assertEquals(1, WatchLink.sentPayload(0x02, 0x17)[3].toInt())
    }
}
