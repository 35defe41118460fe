package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.event.other.STATE_WEPAY_CERT_READY_Event
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.platform.RDBluetoothBase
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityCertTest {
    private val dialogs get() = AlipayCertDialogManager.getInstance()

    @After
    fun release() = WatchLink.release()

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    /** Job: WeChat Pay certification of the watch from the main screen; the pay server refuses, the watch is told. */
    @Test
    fun weChatPayCertificationShowsProgressThenTheRefusal() {
        WatchLink.connect()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        BleSpUtils.getInstance().setWePayCertificated(1)
        EventDispatcher.getInstance().post(STATE_WEPAY_CERT_READY_Event())
        idleUntil { dialogs.certificatingDialog?.isShowing == true }
        assertEquals(activity.getString(R.string.wepay_authorizing), dialogs.certificatingContentText.text.toString())
        assertTrue(activity.confirmPayPending)

        // The watch's certification bytes go to the pay SDK, which refuses them.
        WatchLink.fromWatch(RDBluetoothBase.CHARACTERISTIC_UUID, byteArrayOf(1, 2, 3))
        idleUntil { dialogs.certStatusDialog?.isShowing == true }
        assertEquals(activity.getString(R.string.cert_failed), dialogs.wepayCertStatusText.text.toString())
        assertTrue(dialogs.certificatingDialog == null)
        assertArrayEquals(byteArrayOf(0, 1), WatchLink.sentPayload(0x01, 0x13).copyOfRange(2, 4))
    }
}
