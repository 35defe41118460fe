package com.rd.rdmtk

import android.view.View
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.setting.BluetoothCallActivity
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MtkBluetoothCallTest {
    /** Job: the Device tab, opened again, shows the Bluetooth call entry for the MTK watch (its platform has calls); it opens the pairing screen. */
    @Test
    fun bluetoothCallEntryShowsForTheMtkWatch() {
        val main = StartRunner.click(StartRunner.click(MtkStartTest.start(StandInWatch().apply { offerMtk() }), "tab_home"), "tab_device")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mi_bluetooth_call)!!.visibility)
        assertTrue(StartRunner.click(main, "mi_bluetooth_call") is BluetoothCallActivity)
    }
}
