package com.rd.rdmtk

import com.rd.watch.StandInWatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class MtkTimeLanguageTest {
    /** Job: once the MTK watch is connected it gets the phone's language (SET,44) and time, zone and 24-hour clock (SET,55). */
    @Test
    @Config(qualifiers = "de")
    fun sendsThePhonesLanguageAndTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        val watch = StandInWatch().apply { offerMtk() }
        MtkStartTest.start(watch)
        assertNotNull(watch.awaitMtk("SET,44,de"))
        val time = watch.awaitMtk("SET,55,")!!.substringAfter("SET,55,").split("|")
        assertEquals("+8.00", time[1])
        assertTrue(Math.abs(time[2].toLong() - System.currentTimeMillis() / 1000) < 60)
    }
}
