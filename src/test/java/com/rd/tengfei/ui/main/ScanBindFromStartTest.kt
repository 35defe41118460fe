package com.rd.tengfei.ui.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job: bind by QR, from the start, by touch: with no watch bound, the Device tab's scan button opens the QR scanner. */
@RunWith(RobolectricTestRunner::class)
class ScanBindFromStartTest {
    @Test
    fun theScanButtonOpensTheScanner() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        // She has allowed the camera and photos, and Bluetooth is on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        BluetoothAdapter.getDefaultAdapter().enable()
        StartRunner.click(main, "tab_device")
        StartRunner.tap(main.requireViewById(R.id.iv_scan))
        assertEquals("com.google.zxing.client.android.SCAN", shadowOf(main).nextStartedActivityForResult.intent.action)
    }
}
