package com.rd.tengfei.ui.navi

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.rd.rdhttp.server.LocalServer
import com.rd.rdbluetooth.main.WatchLink
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.StartNaviDialog
import com.rd.tengfei.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Navigation from the Device tab: pick the two places, plan, start, and the watch gets the guidance. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NaviJobTest.PlacesGeocoder::class])
class NaviJobTest {
    /** The phone's geocoder knows two places 997 m apart on a meridian. */
    @Implements(Geocoder::class)
    class PlacesGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) {
            val lat = mapOf("Museum" to 22.540, "Park" to 22.549)[name]
            listener.onGeocode(listOfNotNull(lat?.let { Address(Locale.CHINA).apply { featureName = name; latitude = it; longitude = 114.05; setAddressLine(0, "$name, Shenzhen") } }))
        }
    }

    @After
    fun release() = WatchLink.release()

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    private fun pick(search: NaviSearchActivity, field: EditText, name: String) {
        field.setText(name)
        idle()
        StartRunner.tap(search.requireViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
    }

    /** Job: the menu opens the search, a walk route is planned and started; the watch gets start and guidance. */
    @Test
    fun menuSearchPlansAWalkAndTheWatchGetsTheGuidance() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        WatchLink.connect()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.getDeviceHelper().requireView().requireViewById<View>(R.id.mi_navi).performClick()
        idle()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NaviSearchActivity::class.java.name, intent.component!!.className)

        val search = Robolectric.buildActivity(NaviSearchActivity::class.java, intent).setup().get()
        val fields = search.binding.layoutNaviSearch.binding
        pick(search, fields.etPlaceDepart, "Museum")
        pick(search, fields.etDestination, "Park")
        StartRunner.tap(fields.tvGo)
        StartRunner.tap(search.radioDialog.binding.confirmText)
        idle()
        val start = ShadowDialog.getLatestDialog() as StartNaviDialog
        assertEquals("997m", start.binding.tvDistance.text.toString())
        WatchLink.clear()
        StartRunner.tap(start.binding.tvStartEmulatedNavi)

        Robolectric.buildActivity(AMapNaviActivity::class.java, shadowOf(search).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // 2D start, then one emulated second along the 997 m line at walking pace (1.2 m/s): straight on
        // (icon 9), 996 m and 830 s left, 996 m on this step, no road name.
        assertArrayEquals(bytes(0x04, 0x17, 1), WatchLink.sentPayload(0x04, 0x17))
        assertArrayEquals(bytes(0x03, 0x48, 2, 9, 0, 0, 0x03, 0xE4, 0, 0, 0x03, 0x3E, 0x03, 0xE4, 0), WatchLink.sentPayload(0x03, 0x48))
    }
}

/**
 * Job, from the start: the navigation screen takes the phone's location for the departure. Typed over, the departure
 * comes back to it from "My location"; the back arrow leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyLocationDepartureTest {
    @Test
    fun myLocationIsTakenForTheDeparture() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        val app = RuntimeEnvironment.getApplication()
        // the user allows the navigation's prompt (background location, calls)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        StartRunner.click(main, "tab_device")
        val search = StartRunner.click(main, "mi_navi") as NaviSearchActivity
        StartRunner.awaitRunning { // the phone's GPS fixes until the map shows where it is
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 22.54; longitude = 114.05; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            search.latitude != 0.0
        }

        val depart = search.binding.layoutNaviSearch.binding.etPlaceDepart
        depart.setText("Nowhere")
        StartRunner.await { search.startLatLng == null } // no place by that name: the departure is cleared
        StartRunner.click(search, "cl_mylocation")
        assertEquals(search.getString(R.string.direction_begin_poi), depart.text.toString())
        assertEquals(LatLng(22.54, 114.05), search.startLatLng)
        StartRunner.click(search, "iv_back")
        assertTrue(search.isFinishing)
    }
}
