/*
 * Asks the view model for seven days at Makkah's coordinates. Each day's six times are checked
 * against a direct SalahNativeLib call with the same date, coordinates, calculation method and asr
 * choice. The test then checks that selecting day 3 fills prayerTimeMap with that day's times.
 */
package com.rd.tengfei.ui.salah

import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.salah.SalahNativeLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SalahViewModelTest {
    /** Job: prayer times for 7 days at the given location, as the Salah screen asks for them. */
    @Test
    fun sevenDaysOfPrayerTimesForLocation() {
        MMKVUtils.getInstance().init(RuntimeEnvironment.getApplication())
        val vm = SalahViewModel(RuntimeEnvironment.getApplication())
        val place = Pair(21.4225, 39.8262)
        val today = LocalDate.now()
        vm.calcPrayerTime(place, "Makkah", List(7) { today.plusDays(it.toLong()) })
        val deadline = System.currentTimeMillis() + 30_000
        // The calculation completes asynchronously, so the loop waits until the last day has
        // times. It stops after 30 s without failing; the size assertion below catches a timeout.
        while (vm.getPrayerTimes(6).isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val lib = SalahNativeLib()
        for (day in 0 until 7) {
            val date = today.plusDays(day.toLong())
            val handle = lib.salahPrayerTimesNew(
                SalahNativeLib.Date(date.year, date.monthValue, date.dayOfMonth),
                SalahNativeLib.Coordinates(place.first, place.second),
                vm.calcMethod.value.index, vm.asrCalc.value.first
            )
            val prayers = vm.getPrayerTimes(day)
            assertEquals(6, prayers.size)
            for (p in prayers) {
                // Library time plus mend minutes at 60 s each; mend 2, for example, adds 120 s
                // before conversion.
                val want = vm.convertUnixTimestampToTime(lib.salahPrayerTimesGetTime(handle, p.index) + 60L * p.mend)
                assertEquals("day $day prayer ${p.index}", want, p.time)
            }
            // Each day's handle is freed after its checks.
            lib.salahPrayerTimesFree(handle)
        }
        vm.setSelectedDateIndex(3)
        // The map's values are sorted by index so their order matches the list from
        // getPrayerTimes.
        assertEquals(vm.getPrayerTimes(3).map { it.time }, vm.prayerTimeMap.value.values.sortedBy { it.index }.map { it.time })
    }
}
