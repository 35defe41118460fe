package com.rd.tengfei.ui.ecg

import android.view.View
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcgActivityTest {
    /**
     * Job, from the start: the Device tab's ECG entry switches the watch's ECG on (04 11); the samples it streams are
     * drawn until it reports the measurement stopped, then the Done bar shows and Done closes the screen.
     */
    @Test
    fun samplesFromTheWatchAreDrawnUntilItStops() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val screen = StartRunner.click(main, "mi_ecg") as EcgActivity
        StartRunner.await { screen.samples.isNotEmpty() && screen.binding.linerBottom.visibility == View.VISIBLE }
        assertTrue(screen.samples.isNotEmpty())
        StartRunner.tap(screen.binding.linerFinish) // "Done"
        assertTrue(screen.isFinishing)
    }
}
