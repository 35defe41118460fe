/*
 * A Geocoder shadow names the city from latitude alone. The test goes through the start screens
 * and enables the network provider. For each of two places it simulates a fix, opens Salah from
 * the Device tab and reads the screen's own view model. Expected times come straight from
 * SalahNativeLib, using that view model's calculation method and asr choice, and are compared with
 * day 0's list. The screen is torn down before the next place, so the second opening starts from a
 * fresh activity.
 */
package com.rd.tengfei.ui.salah

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.rd.rdhttp.server.LocalServer
import com.rd.salah.SalahNativeLib
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.LocalDate
import java.util.Locale

/** Job, from the start: Salah opened at one place, then at a second place, shows each place's prayer times. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SalahAtTwoPlacesTest.PlaceGeocoder::class])
class SalahAtTwoPlacesTest {
    /** The phone's address lookup: Makkah south of 23°N, Madinah north of it. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Returns a single Saudi address whatever maxResults is. For example, 21.4225 gives Makkah
         * and 24.4672 gives Madinah.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).apply { countryCode = "SA"; locality = if (latitude < 23) "Makkah" else "Madinah" })
    }

    @Test
    fun secondPlaceShowsItsOwnPrayerTimes() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main) // the user gave the location permission on the way
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Enabling the network provider lets the simulated fixes below be reported as its
        // locations.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        for ((place, at) in listOf("Makkah" to Pair(21.4225, 39.8262), "Madinah" to Pair(24.4672, 39.6111))) {
            shadowOf(manager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                // The fix is stamped with the current clock time.
                latitude = at.first; longitude = at.second; time = System.currentTimeMillis()
            })
            StartRunner.click(main, "tab_device")
            val salah = StartRunner.click(main, "mi_salah") as ComponentActivity
            // ViewModelProvider on the opened activity returns the same view model the screen
            // uses.
            val vm = ViewModelProvider(salah)[SalahViewModel::class.java]
            // The place's own times, as the prayer-time library gives them for today there.
            val times = {
                val lib = SalahNativeLib()
                val today = LocalDate.now()
                val handle = lib.salahPrayerTimesNew(SalahNativeLib.Date(today.year, today.monthValue, today.dayOfMonth),
                    SalahNativeLib.Coordinates(at.first, at.second), vm.calcMethod.value.index, vm.asrCalc.value.first)
                vm.getPrayerTimes(0).map { vm.convertUnixTimestampToTime(lib.salahPrayerTimesGetTime(handle, it.index) + 60L * it.mend) }
                    .also { lib.salahPrayerTimesFree(handle) }
            }
            // The name, a non-empty list and matching times must all hold at the same check before
            // the loop stops.
            StartRunner.await { vm.cityName == place && vm.getPrayerTimes(0).isNotEmpty() && vm.getPrayerTimes(0).map { it.time } == times() }
            assertEquals(place, vm.cityName)
            // The place name is the assertion message, so a failure shows which city's times
            // differ.
            assertEquals(place, times(), vm.getPrayerTimes(0).map { it.time })
            // The screen is closed through pause, stop and destroy before the loop opens it again
            // for the next place.
            StartRunner.controller.pause().stop().destroy()
        }
    }
}
