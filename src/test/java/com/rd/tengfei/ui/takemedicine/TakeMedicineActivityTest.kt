/*
 * Saves two medicine reminders through the editor screen, opens the list, deletes the first one
 * there, then checks the stored reminders and the frame sent to the watch. Before each test the
 * watch link is connected and the stored reminders are replaced by a fresh bean; after it, queued
 * frames are dropped.
 */
package com.rd.tengfei.ui.takemedicine

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.main.WatchLink
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Medicine reminders: deleting one re-sends the rest, renumbered (adding one from the start: TakeMedicineFromStartTest). */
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
    fun deletingAReminderResendsTheOthersRenumbered() {
        val edit = Robolectric.buildActivity(EditTakeMedicineActivity::class.java).setup().get()
        edit.binding.editClearTextItem.binding.etName.setText("A")
        edit.adapter.addClock(com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean.ClockBean().apply { hours = 9 })
        StartRunner.tap(edit.binding.btSave)
        val edit2 = Robolectric.buildActivity(EditTakeMedicineActivity::class.java).setup().get()
        edit2.binding.editClearTextItem.binding.etName.setText("B")
        edit2.adapter.addClock(com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean.ClockBean().apply { hours = 21 })
        StartRunner.tap(edit2.binding.btSave)

        val list = Robolectric.buildActivity(TakeMedicineActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Waits at most 30 s of wall time, idling the main looper every 10 ms, until both
        // reminders are listed; if they never are, the loop just ends and the asserts below fail.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (list.adapter.itemCount == 2) break
            Thread.sleep(10); ShadowLooper.idleMainLooper()
        }
        // Clearing here drops the saves' frames, so the 02 17 payload read below can only come
        // from the delete.
        WatchLink.clear()
        list.onItemSecondaryClick(0)

        val saved = BleSpUtils.getInstance().getTakeMedicine()
        assertEquals(1, saved.clockNum)
        assertEquals("B", saved.beans[0].title)
        // B was second when saved and is renumbered to index 0 once A is gone.
        assertEquals(0, saved.beans[0].index)
        // Byte 3 of the re-sent payload carries the reminder count, 1.
        assertEquals(1, WatchLink.sentPayload(0x02, 0x17)[3].toInt())
    }
}
