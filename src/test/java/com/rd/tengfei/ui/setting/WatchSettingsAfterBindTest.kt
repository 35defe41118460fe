package com.rd.tengfei.ui.setting

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.rd.rdbluetooth.main.adapter.BleAdapter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.tengfei.StartRunner
import com.rd.tengfei.dialog.DataPickerDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The sync after binding reads the watch's settings (02 01 → 02 02) and stores them over the app's; the screens then
 * show what the watch holds. One class a job, each in a fresh JVM.
 */
@RunWith(RobolectricTestRunner::class)
class RaiseToWakeAfterBindTest {
    /** Job: raise to wake keeps its hours (00:00-23:59) through the sync, and new ones go to the watch. */
    @Test
    fun hoursSurviveTheSyncAndNewOnesReachTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_hand_bright") as HandBrightActivity
        StartRunner.await { screen.binding.npEnd.displayedValues != null }
        assertEquals(View.VISIBLE, screen.binding.cardViewTime.visibility)
        assertEquals(0, screen.binding.npStart.value)
        assertEquals(23 * 60 + 59, screen.binding.npEnd.value)
        screen.binding.npStart.value = 7 * 60
        screen.binding.npEnd.value = 22 * 60 + 30
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)
        assertArrayEquals(byteArrayOf(1, 7, 0, 22, 30), watch.awaitCommand(0x02, 0x09))
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi") // the start command's phone, its pickers drawn as they show
class SedentaryIntervalAfterBindTest {
    /** Job: Sedentary reminder's interval, set on its picker by touch (the watch's 60 min → 90), goes to the watch and is kept. */
    @Test
    fun theIntervalPickedByTouchReachesTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        val screen = StartRunner.click(StartRunner.click(main, "tab_device"), "mi_sedentary") as SedentaryActivity
        val picker = screen.binding.npTime
        StartRunner.await { picker.displayedValues != null }
        assertEquals("60", picker.displayedValues[picker.value])
        // The picker shows whole; her finger drags its wheel up one row, slowly (no fling), and lifts.
        val shown = Rect()
        assertTrue(picker.getGlobalVisibleRect(shown) && shown.height() == picker.height)
        val row = picker.height / 3f
        val ys = listOf(0f) + (0..10).map { row / 4 + row * it / 10 } + (row / 4 + row)
        val start = SystemClock.uptimeMillis()
        for ((step, y) in ys.withIndex()) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; ys.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(start, start + step * 200L, action, shown.exactCenterX(), shown.exactCenterY() - y, 0)
            picker.rootView.dispatchTouchEvent(event) // through the window, as the screen hands it on
            event.recycle()
        }
        assertEquals("90", picker.displayedValues[picker.value])
        StartRunner.tap(screen.binding.titleBarItem.binding.titleText)
        // interval 90 min, 100 steps
        assertArrayEquals(byteArrayOf(0, 90, 0, 100), watch.awaitCommand(0x02, 0x0C)!!.copyOfRange(4, 8))
        assertEquals(90, BleSpUtils.getInstance().getSedentary().warnTime)
    }
}

@RunWith(RobolectricTestRunner::class)
class PersonalDataAfterBindTest {
    /** Job: Me → Personal data shows the watch's user after the sync, and a changed goal goes back with that height and weight. */
    @Test
    fun theWatchsUserShowsAndGoesBackWhole() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        val screen = StartRunner.click(StartRunner.click(main, "tab_me"), "mi_personal_data") as PersonalDataActivity
        assertEquals("170cm", screen.binding.heightItem.hint)
        assertEquals("60kg", screen.binding.weightItem.hint)
        assertEquals("8000", screen.binding.movingTargetItem.hint)
        StartRunner.tap(screen.binding.movingTargetItem)
        val picker = ShadowDialog.getLatestDialog() as DataPickerDialog
        picker.binding.npData.value = 11 // 12000 steps
        StartRunner.tap(picker.binding.tvPickerConfirm)
        // sex 1, age 25, 170 cm, 60 kg, 12000 steps
        assertArrayEquals(byteArrayOf(1, 25, 170.toByte(), 60, 0, 0, 0x2E, 0xE0.toByte()), watch.awaitCommand(0x02, 0x07))

        // Bluetooth off and on: the app reconnects the watch and syncs again; the watch holds the goal it was sent.
        for (on in listOf(false, true)) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
            main.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
            StartRunner.awaitRunning { if (on) watch.advertise(); BleMcuHelper.getInstance().isConnected() == on }
        }
        assertNotNull(watch.awaitCommand(0x02, 0x01))
        StartRunner.awaitRunning { !BleAdapter.instance.cmdSyncing && BleMcuHelper.getInstance().defaultDataHandler.queue.isEmpty() }
        assertEquals(12000, BleSpUtils.getInstance().getUser().step_goal)
    }
}
