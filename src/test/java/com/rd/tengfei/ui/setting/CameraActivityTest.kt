/*
 * CameraActivityTest connects a watch through WatchLink before each test and grants the camera
 * permission. Each test then records the commands sent while the screen is torn down and looks for
 * 04 06 among them. The second test posts the watch's camera-off event first and expects no 04 06.
 * CameraFromStartTest registers a back and a front camera, reaches the camera screen from the
 * start screens and switches to the front camera. It then shoots and checks the MediaStore image
 * count and the shutter sound count.
 */
package com.rd.tengfei.ui.setting

import com.rd.rdbluetooth.main.WatchLink
import android.Manifest
import android.hardware.Camera
import android.media.MediaActionSound
import android.os.Looper
import android.view.View
import android.provider.MediaStore
import com.rd.android.cameraview.CameraView
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.rdbluetooth.event.other.STATE_CAMERA_OFF_Event
import com.rd.rdutils.reposity.EventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaActionSound

/** The remote shutter: leaving the screen closes the watch's camera (04 06), unless the watch closed it. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @Before
    fun connectWatch() {
        // Runs before each test, so every screen opens with the watch connected.
        WatchLink.connect()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun leavingTheScreenClosesTheWatchsCamera() {
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        // Back is tapped first; the close command is looked for only during the teardown that
        // follows.
        StartRunner.tap(controller.get().binding.ivBack)

        // commandsDuring collects the commands sent while its block runs.
        assertTrue("04 06" in WatchLink.commandsDuring { controller.pause().stop().destroy() })
    }

    @Test
    fun aCameraTheWatchClosedIsNotClosedAgain() {
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        EventDispatcher.getInstance().post(STATE_CAMERA_OFF_Event())
        // Idling lets the posted event reach the presenter before devicesClosed is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().presenter.devicesClosed)

        assertFalse("04 06" in WatchLink.commandsDuring { controller.pause().stop().destroy() })
    }
}

/**
 * Job, from the start: the Device tab's camera switched on, its entry opens the phone's camera; Flip turns to the
 * front camera and Shoot puts the picture in the phone's gallery.
 */
@RunWith(RobolectricTestRunner::class)
class CameraFromStartTest {
    @Test
    fun phoneShutterTakesAPhotoWithTheFrontCamera() {
        // Camera 0 faces back and camera 1 faces front, so Flip has a front camera to switch to.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA) // the user allows the camera's prompt
        StartRunner.click(main, "tab_device")
        // The switch inside the camera row is tapped before the row itself is clicked to open the
        // screen.
        StartRunner.tap(main.requireViewById<View>(R.id.mi_camera).findViewById(R.id.menu_switch)) // the camera switch on
        val camera = StartRunner.click(main, "mi_camera") as CameraActivity // the entry opens the phone's camera

        StartRunner.click(camera, "iv_facing")
        assertEquals(CameraView.FACING_FRONT, camera.binding.camera.facing)
        StartRunner.click(camera, "iv_take_photo")
        // The lambda runs a fresh query each time, so the wait and the final assertion see the
        // current image count.
        val pictures = { camera.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } }
        StartRunner.awaitRunning { pictures() > 0 }
        // Exactly one shutter sound is expected for one shot.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK))
        assertEquals(1, pictures()) // in the phone's gallery
    }
}
