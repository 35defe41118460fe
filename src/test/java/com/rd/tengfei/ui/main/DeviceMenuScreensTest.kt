package com.rd.tengfei.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.event.FourthGenerationStatusEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdmap.location.SystemLocationTest
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.fourthgeneration.FourthGenerationSettingActivity1
import com.rd.tengfei.ui.fourthgeneration.SelectApnActivity
import com.rd.tengfei.ui.salah.SalahActivity
import com.rd.tengfei.ui.salah.SalahViewModel
import com.rd.tengfei.ui.worldclock.WorldClockActivity
import com.rd.tengfei.ui.worldclock.WorldClockAddActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Device-tab menu entries of the main screen: the screen each opens and its first job. */
@RunWith(RobolectricTestRunner::class)
class DeviceMenuScreensTest {
    @After
    fun release() = WatchLink.release()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { if (done()) return; ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(10) }
        assertTrue(done())
    }

    /** Clicks the Device tab's menu entry with a bound watch and returns the screen it starts. */
    private fun openFromMenu(menuId: Int): Intent {
        WatchLink.connect()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.getDeviceHelper().requireView().requireViewById<View>(menuId).performClick()
        return shadowOf(main).nextStartedActivity
    }

    private val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 22.54; longitude = 114.05; time = System.currentTimeMillis() }

    private fun locationOn(): LocationManager {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        return manager
    }

    /** Job: Salah opens from its menu entry and computes the prayer times at the phone's location. */
    @Test
    @Config(shadows = [SystemLocationTest.ShenzhenGeocoder::class])
    fun salahOpensFromMenuAndShowsPrayerTimesForTheLocation() {
        val manager = locationOn()
        val intent = openFromMenu(R.id.mi_salah)
        assertEquals(SalahActivity::class.java.name, intent.component!!.className)

        val salah = Robolectric.buildActivity(SalahActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(salah)[SalahViewModel::class.java]
        idleUntil {
            shadowOf(manager).simulateLocation(fix)
            vm.getPrayerTimes(6).isNotEmpty() && vm.prayerTimeMap.value.isNotEmpty()
        }
        assertEquals(6, vm.getPrayerTimes(0).size)
        assertTrue(vm.getPrayerTimes(0).all { it.time.matches(Regex("\\d\\d:\\d\\d")) })
    }

    /** Job: find watch from its menu entry rings the watch (04 01). */
    @Test
    fun findDeviceEntryRingsTheWatch() {
        WatchLink.connect()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val entry = main.getDeviceHelper().requireView().requireViewById<View>(R.id.mi_find_device)
        assertTrue("04 01" in WatchLink.commandsDuring { entry.performClick() })
    }

    /** Job: the world clock opens from its menu entry, a searched city is added and Save sends it to the watch. */
    @Test
    fun worldClockAddsASearchedCityAndSendsIt() {
        val intent = openFromMenu(R.id.mi_world_clock)
        val clock = Robolectric.buildActivity(WorldClockActivity::class.java, intent).setup().get()
        clock.requireViewById<View>(R.id.image_view3).performClick()
        val addIntent = shadowOf(clock).nextStartedActivity
        assertEquals(WorldClockAddActivity::class.java.name, addIntent.component!!.className)

        val add = Robolectric.buildActivity(WorldClockAddActivity::class.java, addIntent).setup().get()
        add.requireViewById<EditText>(R.id.et_search).setText("Tokyo")
        val rows = add.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rows.getChildAt(0)?.requireViewById<android.widget.TextView>(R.id.tv_city)?.text == "Tokyo" }
        rows.getChildAt(0).performClick()
        idleUntil { rows.getChildAt(0)?.let { shadowOf(it.requireViewById<android.widget.ImageView>(R.id.iv_btn).drawable).createdFromResId } == R.mipmap.check_box_red_on }
        add.requireViewById<View>(R.id.title_text).performClick()
        val result = shadowOf(add)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        shadowOf(clock).receiveResult(addIntent, Activity.RESULT_OK, result.resultIntent)
        val list = clock.requireViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 2 }
        WatchLink.clear()
        clock.requireViewById<View>(R.id.tv_save).performClick()
        val payload = WatchLink.sentPayload(0x02, 50)
        assertEquals(2, payload[2 + 8].toInt())
        assertTrue(payload.toList().windowed(10).any { WatchLink.utf16(it.toByteArray()) == "Tokyo" })
    }

    /** Job: 4G settings open from the menu, ask the watch for the 4G status, and offer the APN choice once the module is ready. */
    @Test
    fun fourthGenerationAsksTheWatchAndOpensApnChoiceOnlyWhenReady() {
        val intent = openFromMenu(R.id.mi_4g_setting)
        val lte = Robolectric.buildActivity(FourthGenerationSettingActivity1::class.java, intent).setup().get()
        assertArrayEquals(byteArrayOf(0x02, 0x1F, 2), WatchLink.sentPayload(0x02, 0x1F))
        lte.requireViewById<View>(R.id.cl_apn).performClick()
        assertNull(shadowOf(lte).nextStartedActivity) // no SIM status yet

        EventDispatcher.getInstance().post(FourthGenerationStatusEvent(1))
        idleUntil {
            lte.requireViewById<View>(R.id.cl_apn).performClick()
            shadowOf(lte).nextStartedActivity?.component?.className == SelectApnActivity::class.java.name
        }
    }
}
