/*
 * Opens each device-tab settings screen on its own, with a linked watch stubbed by WatchLink.
 * Before every test the stored reminder settings are reset to their bean defaults, so each screen
 * starts from known values. The await helper idles the main looper until a picker's displayed
 * values exist, which marks the presenter's load as finished. Each test then changes switches and
 * pickers, taps the title to save, and checks the stored bean and the exact frame WatchLink
 * recorded. One test relinks with connect(0) and expects nothing saved, sent or closed. Another
 * checks only the Bluetooth-call text and the settings intent.
 */
package com.rd.tengfei.ui.setting

import com.rd.rdbluetooth.main.WatchLink
import android.os.Looper
import android.provider.Settings
import com.rd.rdbluetooth.bean.AutoHeartBean
import com.rd.rdbluetooth.bean.AutoMonitorBsBean
import com.rd.rdbluetooth.bean.DrinkingBean
import com.rd.rdbluetooth.bean.HandBrightBean
import com.rd.rdbluetooth.bean.NoDisturbingBean
import com.rd.rdbluetooth.bean.SedentaryBean
import com.rd.rdbluetooth.bean.ble.BtInfoBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.tengfei.StartRunner
import com.rd.tengfei.ui.clock.ClockWeekDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Device-tab settings: shown from what is stored, saved and framed to the watch by the presenters. */
@RunWith(RobolectricTestRunner::class)
class WatchSettingScreensTest {
    /**
     * Runs before every test: links the watch, then overwrites stored settings that an earlier
     * test in the same JVM may have left.
     */
    @Before
    fun connectWatch() {
        // Linked first, so the screens opened in the tests find a connected watch unless a test
        // relinks.
        WatchLink.connect()
        // the stored defaults (the watch may have reported others in earlier tests)
        BleSpUtils.getInstance().run {
            saveAutoHeart(AutoHeartBean()); saveAutoMonitorBs(AutoMonitorBsBean()); saveDrinking(DrinkingBean())
            saveSedentary(SedentaryBean()); saveNoDisturbing(NoDisturbingBean())
        }
    }

    /** Runs the main looper until the presenter's background load has reached the screen. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // The main looper is idled before each check, so results posted back from the
            // background load are delivered.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun autoHeartIsKeptAndFramedToTheWatch() {
        val screen = Robolectric.buildActivity(AutoHeartActivity::class.java).setup().get()
        // The interval picker gets its labels only once the stored setting is loaded, so its
        // displayedValues mark the load as done.
        await { screen.binding.npTime.displayedValues != null }
        StartRunner.tap(screen.binding.menuItem)
        // The time pickers count minutes of the day: 8*60+30 is 510, which is 08:30 and is stored
        // as start_m 30.
        screen.binding.npStart.value = 8 * 60 + 30
        screen.binding.npEnd.value = 22 * 60
        screen.binding.npTime.value = 2 // 30 minutes
        // Tapping the title text saves; the frame ends in the values set above: 8, 30, then 22, 0,
        // then 30 minutes.
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)

        val saved = BleSpUtils.getInstance().getAutoHeart()
        assertTrue(saved.isCheck)
        assertEquals(30, saved.start_m)
        assertTrue(screen.isFinishing)
        assertTrue(WatchLink.sent(byteArrayOf(0x02, 0x0E, 1, 8, 30, 22, 0, 30)))
    }

    @Test
    fun nothingIsSavedOrSentWithoutAConnectedWatch() {
        // The link is replaced with argument 0; every assertion below expects the save to be
        // refused.
        WatchLink.connect(0)
        val screen = Robolectric.buildActivity(NotDisturbActivity::class.java).setup().get()
        await { screen.binding.npEnd.displayedValues != null }
        StartRunner.tap(screen.binding.menuItem)
        StartRunner.tap(screen.binding.titleBar.binding.titleText)

        assertFalse(BleSpUtils.getInstance().getNoDisturbing().isCheck)
        assertFalse(screen.isFinishing)
        // The frame that would have carried the switched-on state is checked as absent, not just
        // any frame.
        assertFalse(WatchLink.sent(byteArrayOf(0x02, 0x08, 1, 0, 0, 0, 0)))
    }

    @Test
    fun sedentaryDaysComeFromTheWeekDialogAsTheWatchsBits() {
        val screen = Robolectric.buildActivity(SedentaryActivity::class.java).setup().get()
        await { screen.binding.npStep.displayedValues != null }
        StartRunner.tap(screen.binding.menuWeeks)
        // Tapping the weeks row opens the week dialog; the latest shown dialog is that instance.
        val dialog = ShadowDialog.getLatestDialog() as ClockWeekDialog
        dialog.binding.ckMon.isChecked = true
        dialog.binding.ckSun.isChecked = true
        StartRunner.tap(dialog.binding.tvConfirm)
        // Sedentary pickers hold whole hours here (9 and 18), unlike the minute-of-day pickers on
        // the heart screen.
        screen.binding.npStart.value = 9
        screen.binding.npEnd.value = 18
        screen.binding.npTime.value = 1 // 60 minutes
        screen.binding.npStep.value = 4 // 500 steps
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)

        // Monday and Sunday each set one bit of weeks, and together they give 0x41.
        assertEquals(0x41, BleSpUtils.getInstance().getSedentary().weeks)
        // The interval and the step count each take two bytes, high byte first: 60 min is 0, 60,
        // and 500 steps is 1, 0xF4 (256 + 244).
        assertTrue(WatchLink.sent(byteArrayOf(0x02, 0x0C, 0, 9, 18, 0x41, 0, 60, 1, 0xF4.toByte())))
    }

    @Test
    fun raiseToWakeKeepsItsHoursOnWatchesWithoutATimeWindow() {
        // Stored end minute 59; the save must leave it as it is even though the end picker is
        // moved below.
        BleSpUtils.getInstance().saveHandBright(HandBrightBean().apply { endMinutes = 59 })
        val screen = Robolectric.buildActivity(HandBrightActivity::class.java).setup().get()
        await { screen.binding.npEnd.displayedValues != null }
        // This watch has no time window, so the hours card is hidden.
        assertEquals(android.view.View.GONE, screen.binding.cardViewTime.visibility)
        // Moved on the hidden card; the stored end staying 23:59 shows this value is not taken.
        screen.binding.npEnd.value = 2
        StartRunner.tap(screen.binding.menuItem)
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)

        val saved = BleSpUtils.getInstance().getHandBright()
        assertTrue(saved.isCheck)
        assertEquals(23, saved.endHours)
        assertEquals(59, saved.endMinutes)
    }

    @Test
    fun bloodSugarAndDrinkRemindersGoOutUnderTheirOwnCommands() {
        // Opened one after the other in the same test, so both frames must be on the link by the
        // end.
        val bs = Robolectric.buildActivity(AutoMonitorBsActivity::class.java).setup().get()
        await { bs.binding.npTime.displayedValues != null }
        StartRunner.tap(bs.binding.menuItem)
        StartRunner.tap(bs.binding.titleBarItem.binding.titleText)
        // the stored default: 08:00-22:00 every 30 minutes
        assertTrue(WatchLink.sent(byteArrayOf(0x02, 0x19, 1, 8, 0, 22, 0, 30)))

        val drink = Robolectric.buildActivity(DrinkingActivity::class.java).setup().get()
        // The drink screen loads into timePicker, not npTime, so that picker's labels mark its
        // load.
        await { drink.binding.timePicker.displayedValues != null }
        StartRunner.tap(drink.binding.menuItem)
        StartRunner.tap(drink.binding.titleBar.binding.titleText)
        // the stored default: 08:00-20:00, no repeat days, every 10 minutes
        assertTrue(WatchLink.sent(byteArrayOf(0x02, 0x0D, 1, 8, 0, 20, 0, 0, 0, 10)))
    }

    @Test
    fun bluetoothCallNamesTheWatchToPairAndOpensBluetoothSettings() {
        // The stored Bluetooth info name must appear in the screen's instruction text.
        BleSpUtils.getInstance().saveBtInfo(BtInfoBean().apply { name = "W2-CALL" })
        val screen = Robolectric.buildActivity(BluetoothCallActivity::class.java).setup().get()
        assertTrue(screen.binding.tvText.text.contains("W2-CALL"))
        StartRunner.tap(screen.binding.tvGoSetting)
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).nextStartedActivity.action)
    }
}
