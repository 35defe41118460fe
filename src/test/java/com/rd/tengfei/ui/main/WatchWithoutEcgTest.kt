package com.rd.tengfei.ui.main

import android.view.View
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Device tab follows the watch's features: a watch without ECG (feature 9) gets no ECG entry, its other jobs theirs. */
@RunWith(RobolectricTestRunner::class)
class WatchWithoutEcgTest {
    @Test
    fun theEcgEntryIsHidden() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main, StandInWatch().apply { features = features.filter { it != 9 }.toIntArray() })
        StartRunner.click(main, "tab_device")
        assertEquals(View.GONE, main.requireViewById<View>(R.id.mi_ecg).visibility)
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.mi_take_medicine).visibility)
    }
}
