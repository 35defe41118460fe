package com.rd.tengfei.ui.setting

import com.rd.rdbluetooth.main.WatchLink
import android.Manifest
import android.os.Looper
import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event
import com.rd.rdutils.reposity.EventDispatcher
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remote shutter: leaving the screen closes the watch's camera (04 06), unless the watch closed it. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @Before
    fun connectWatch() {
        WatchLink.connect()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun leavingTheScreenClosesTheWatchsCamera() {
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        controller.get().binding.ivBack.performClick()

        assertTrue("04 06" in WatchLink.commandsDuring { controller.pause().stop().destroy() })
    }

    @Test
    fun aCameraTheWatchClosedIsNotClosedAgain() {
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        EventDispatcher.getInstance().post(STATE_CAMERA_OFF_Event())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().presenter.devicesClosed)

        assertFalse("04 06" in WatchLink.commandsDuring { controller.pause().stop().destroy() })
    }
}
