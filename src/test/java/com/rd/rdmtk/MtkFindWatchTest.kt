package com.rd.rdmtk

import com.rd.tengfei.StartRunner
import com.rd.watch.StandInWatch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MtkFindWatchTest {
    /** Job: find watch from its Device-tab entry writes a high alert to the MTK watch's Immediate Alert; a second tap ends it. */
    @Test
    fun findWatchAlertsTheWatchAndStops() {
        val watch = StandInWatch().apply { offerMtk() }
        val main = StartRunner.click(MtkStartTest.start(watch), "tab_device")
        StartRunner.click(main, "mi_find_device")
        StartRunner.await { watch.written.any { it.contentEquals(byteArrayOf(2)) } }
        assertTrue(watch.written.last().contentEquals(byteArrayOf(2)))
        StartRunner.click(main, "mi_find_device")
        assertTrue(watch.written.last().contentEquals(byteArrayOf(0)))
    }
}
