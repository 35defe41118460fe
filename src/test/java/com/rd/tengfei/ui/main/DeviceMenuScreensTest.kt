package com.rd.tengfei.ui.main

import android.content.Intent
import android.view.View
import com.rd.rdbluetooth.event.FourthGenerationStatusEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.ui.fourthgeneration.FourthGenerationSettingActivity1
import com.rd.tengfei.ui.fourthgeneration.SelectApnActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** Job: find watch from its menu entry rings the watch (04 01). */
    @Test
    fun findDeviceEntryRingsTheWatch() {
        WatchLink.connect()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val entry = main.getDeviceHelper().requireView().requireViewById<View>(R.id.mi_find_device)
        assertTrue("04 01" in WatchLink.commandsDuring { entry.performClick() })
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
