/*
 * Drives the alarm edit and list screens in Robolectric against WatchLink and checks both the
 * alarm list kept by BleSpUtils and the frames sent. Each test begins from an empty stored list,
 * and the edit screen is filled by setting its pickers directly and tapping the title text. Every
 * expected frame is 28 bytes: two header bytes, the alarm count, then five 5-byte slots with the
 * unused ones zeroed, so one alarm leaves 20 zero bytes and two leave 15.
 */
package com.rd.tengfei.ui.clock

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.rd.rdbluetooth.bean.ClockBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdbluetooth.main.WatchLink
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Alarms: added or deleted on the watch (02 0B, all five slots) and kept; a time already set is refused. */
@RunWith(RobolectricTestRunner::class)
class AlarmClockTest {
    @Before
    fun connectWatch() {
        WatchLink.connect()
        // Resets the stored alarms so one test's list never carries into the next.
        BleSpUtils.getInstance().saveWatchClock(ClockBean())
    }

    private fun clock(hours: Int, minutes: Int, weeks: Int) = ClockBean.clock().apply {
        this.hours = hours; this.minutes = minutes; this.weeks = weeks; isClockCheck = true
    }

    /**
     * Polls by running the main looper every 10 ms for up to 30 s, then asserts so a timeout fails
     * the test.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * Passes index -1 in place of an existing alarm's position.
     */
    private fun editNew() = Robolectric.buildActivity(EditAlarmClockActivity::class.java,
        Intent().putExtra(EditAlarmClockActivity.INDEX_KEY, -1)).setup().get().apply {
        // 12-hour format (the test locale): 07 PM, 30 minutes
        binding.npHour.value = 6
        binding.npPm.value = 1
        binding.npMinute.value = 30
        StartRunner.tap(binding.titleBarItem.binding.titleText)
    }

    @Test
    fun newAlarmIsFramedToTheWatchAndKept() {
        val edit = editNew()
        await { edit.isFinishing }

        val kept = BleSpUtils.getInstance().getWatchClock().clocks
        assertEquals(1, kept.size)
        // 7 PM on the 12-hour wheels is kept as 19 in 24-hour time.
        assertEquals(19, kept[0].hours)
        val expected = byteArrayOf(0x02, 0x0B, 1, 19, 30, 0x80.toByte(), 0, 1) + ByteArray(20)
        assertTrue(WatchLink.sent(expected))
    }

    @Test
    fun anAlarmAlreadySetIsRefused() {
        BleSpUtils.getInstance().saveWatchClock(ClockBean().apply { clocks.add(clock(19, 30, 0)) })
        val edit = editNew()
        await { ShadowToast.getLatestToast() != null }

        assertEquals(edit.getString(com.rd.tengfei.bdnotification.R.string.alarm_exists), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        assertEquals(1, BleSpUtils.getInstance().getWatchClock().clocks.size)
        // The frame that would carry the duplicate as well, count 2 and the same alarm twice, must
        // not appear.
        assertFalse(WatchLink.sent(byteArrayOf(0x02, 0x0B, 2, 19, 30, 0x80.toByte(), 0, 1, 19, 30, 0x80.toByte(), 0, 1) + ByteArray(15)))
    }

    @Test
    fun aTwentyFourHourPhoneShowsNoAmPmWheel() {
        // Switches the system time setting to 24-hour before the screen is built.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "24")
        val edit = Robolectric.buildActivity(EditAlarmClockActivity::class.java).setup().get()
        assertFalse(edit.binding.npPm.isShown)
    }

    @Test
    fun deletingAnAlarmSendsTheRest() {
        BleSpUtils.getInstance().saveWatchClock(ClockBean().apply {
            clocks.add(clock(7, 0, 0x1F)); clocks.add(clock(9, 15, 0))
        })
        val list = Robolectric.buildActivity(AlarmClockActivity::class.java).setup().get()
        await { list.adapter.itemCount == 2 }
        // Removes the 7:00 alarm at position 0, leaving 9:15 as the only one stored and sent with
        // count 1.
        list.onDelete(0)

        assertEquals(9, BleSpUtils.getInstance().getWatchClock().clocks.single().hours)
        assertTrue(WatchLink.sent(byteArrayOf(0x02, 0x0B, 1, 9, 15, 0x80.toByte(), 0, 1) + ByteArray(20)))
    }
}
