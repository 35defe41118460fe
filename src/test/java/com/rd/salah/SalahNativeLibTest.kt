package com.rd.salah

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class SalahNativeLibTest {
    private val lib = SalahNativeLib()
    private val makkah = SalahNativeLib.Coordinates(21.4225, 39.8262)
    private val day = SalahNativeLib.Date(2024, 1, 1)

    private fun times(method: Int, madhab: Int, coords: SalahNativeLib.Coordinates = makkah): List<Long> {
        val handle = lib.salahPrayerTimesNew(day, coords, method, madhab)
        val list = (0..7).map { lib.salahPrayerTimesGetTime(handle, it) }
        lib.salahPrayerTimesFree(handle)
        return list
    }

    private fun hhmm(t: Long) = Instant.ofEpochSecond(t).atOffset(ZoneOffset.ofHours(3)).toLocalTime().toString()

    /** Makkah, 1 Jan 2024, Muslim World League, Shafi: published tables give these local times within a few minutes. */
    @Test
    fun makkahTimesMatchTables() {
        val t = times(SalahNativeLib.METHOD_MUSLIM_WORLD_LEAGUE, SalahNativeLib.MADHAB_SHAFI)
        val expected = listOf("05:36", "06:57", "12:24", "15:30", "17:51", "19:05")
        expected.forEachIndexed { i, e ->
            val minutes = hhmm(t[i]).let { it.substring(0, 2).toInt() * 60 + it.substring(3, 5).toInt() }
            val want = e.substring(0, 2).toInt() * 60 + e.substring(3, 5).toInt()
            assertTrue("slot $i ${hhmm(t[i])} vs $e", Math.abs(minutes - want) <= 3)
        }
        // Qiyam lies between Isha and the next Fajr, which is about a day after today's.
        assertTrue(t[6] in t[5]..t[7])
        assertTrue(Math.abs(t[7] - t[0] - 86400) < 120)
    }

    @Test
    fun methodsAndMadhabsChangeTheirTimes() {
        val mwl = times(SalahNativeLib.METHOD_MUSLIM_WORLD_LEAGUE, SalahNativeLib.MADHAB_SHAFI)
        val hanafi = times(SalahNativeLib.METHOD_MUSLIM_WORLD_LEAGUE, SalahNativeLib.MADHAB_HANAFI)
        val na = times(SalahNativeLib.METHOD_NORTH_AMERICA, SalahNativeLib.MADHAB_SHAFI)
        val sg = times(SalahNativeLib.METHOD_SINGAPORE, SalahNativeLib.MADHAB_SHAFI)
        assertTrue(hanafi[3] > mwl[3] + 30 * 60)
        assertEquals(mwl[2], hanafi[2])
        // 15 degrees (North America) dawns later than 18, 20 degrees (Singapore) earlier.
        assertTrue(na[0] > mwl[0] && sg[0] < mwl[0])
        assertTrue(na[5] < mwl[5])
    }

    @Test
    fun currentAndNextFollowTheClock() {
        val handle = lib.salahPrayerTimesNew(day, makkah, 2, 0)
        // 2024 is long past: every slot of that day has come, so nothing is left and Qiyam is current.
        assertEquals(SalahNativeLib.PRAYER_QIYAM, lib.salahPrayerTimesCurrentPrayer(handle))
        assertEquals(SalahNativeLib.PRAYER_FAJR_TOMORROW, lib.salahPrayerTimesNextPrayer(handle))
        lib.salahPrayerTimesFree(handle)
        val later = lib.salahPrayerTimesNew(SalahNativeLib.Date(2100, 1, 1), makkah, 2, 0)
        assertEquals(SalahNativeLib.PRAYER_FAJR, lib.salahPrayerTimesNextPrayer(later))
        lib.salahPrayerTimesFree(later)
    }
}
