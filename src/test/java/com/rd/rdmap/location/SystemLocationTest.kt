/*
 * Drives LocationUtils end to end: a fix delivered through the shadow LocationManager is
 * reverse-geocoded by ShenzhenGeocoder, converted, saved and handed to the createLocation
 * callback. Each test initialises MMKV, grants permissions and enables the network provider before
 * calling createLocation, then polls until the callback fires. Both tests use the same
 * LocationUtils.instance and saved location, so a result from one can reach the other.
 */
package com.rd.rdmap.location

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.rd.rdutils.mmkv.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.location.Geocoder
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemLocationTest.ShenzhenGeocoder::class])
class SystemLocationTest {

    /** Answers every reverse lookup with one address in Shenzhen. */
    @Implements(Geocoder::class)
    class ShenzhenGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every Geocoder during these tests; the coordinates
         * and maxResults are ignored, so any fix yields this one CN address, which the cityName
         * and isInCN assertions rely on.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply {
                countryCode = "CN"
                countryName = "China"
                locality = "Shenzhen"
                setAddressLine(0, "Futian, Shenzhen")
            })
    }

    @Test
    fun fixFromThePhoneIsGeocodedConvertedSavedAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        MMKVUtils.getInstance().init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The fix is tagged with the same provider that was enabled, so simulateLocation reaches a
        // listener registered for it; 22.54, 114.05 lies in mainland China, where the conversion
        // applies.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 22.54
            longitude = 114.05
            time = System.currentTimeMillis()
        }

        var got: RDMapLocation? = null
        LocationUtils.instance.createLocation(app) { got = it }!!.getLocation()
        // startLocation runs on a worker; feed the fix until the listener is registered and answers.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (got != null) break
            shadowOf(manager).simulateLocation(fix)
            // Idling the main looper runs callbacks posted there, so a fix answered in this round
            // sets got before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val result = got
        assertNotNull(result)
        assertEquals("Shenzhen", result!!.cityName)
        assertTrue(result.isInCN)
        assertNotEquals(22.54, result.latitude, 1e-6) // WGS-84 turned into GCJ-02
        // The saved location must hold the converted latitude, not the raw 22.54, so it is
        // compared with the delivered result at 1e-9.
        val saved = MapSpUtils.getInstance().getLocation()
        assertEquals("Shenzhen", saved.cityName)
        assertEquals(result.latitude, saved.latitude, 1e-9)
    }

    @Test
    fun approximateLocationAloneStillGetsAFix() {
        val app = RuntimeEnvironment.getApplication()
        MMKVUtils.getInstance().init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 39.9
            longitude = 116.4
            time = System.currentTimeMillis()
        }

        var got: RDMapLocation? = null
        LocationUtils.instance.createLocation(app) { got = it }!!.getLocation()
        // a fix saved by another test may come first; wait for this one
        val end = System.currentTimeMillis() + 30_000
        // Loops while nothing arrived (read as 0.0) or the latitude is below 30: an earlier
        // Shenzhen result near 22.5 keeps it going, and a result near 39.9 ends it.
        while (System.currentTimeMillis() < end && (got?.latitude ?: 0.0) < 30) {
            shadowOf(manager).simulateLocation(fix)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The 0.1 tolerance leaves room for the converted latitude differing from 39.9.
        assertEquals(39.9, got!!.latitude, 0.1)
    }
}
