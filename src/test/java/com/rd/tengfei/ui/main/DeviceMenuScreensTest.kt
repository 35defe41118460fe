package com.rd.tengfei.ui.main

import android.view.View
import com.rd.rdbluetooth.event.FourthGenerationStatusEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.StartRunner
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

    /** Job: find watch from its menu entry rings the watch (04 01). */
    @Test
    fun findDeviceEntryRingsTheWatch() {
        WatchLink.connect()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartRunner.click(main, "tab_device")
        val entry = main.getDeviceHelper().requireView().requireViewById<View>(R.id.mi_find_device)
        assertTrue("04 01" in WatchLink.commandsDuring { StartRunner.tap(entry) })
    }

    /** 4G settings ask the watch for the 4G status, and offer the APN choice only once the module is ready. */
    @Test
    fun fourthGenerationAsksTheWatchAndOpensApnChoiceOnlyWhenReady() {
        WatchLink.connect()
        val lte = Robolectric.buildActivity(FourthGenerationSettingActivity1::class.java).setup().get()
        assertArrayEquals(byteArrayOf(0x02, 0x1F, 2), WatchLink.sentPayload(0x02, 0x1F))
        StartRunner.tap(lte.requireViewById<View>(R.id.cl_apn))
        assertNull(shadowOf(lte).nextStartedActivity) // no SIM status yet

        EventDispatcher.getInstance().post(FourthGenerationStatusEvent(1))
        idleUntil {
            StartRunner.tap(lte.requireViewById<View>(R.id.cl_apn))
            shadowOf(lte).nextStartedActivity?.component?.className == SelectApnActivity::class.java.name
        }
    }
}
