package com.rd.tengfei.ui.main

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: WeChat Pay certification from the watch's request, from the start: the bound watch reports that
 * it needs its certificate (01 12 00 01); the main screen shows the certifying dialog, the pay SDK
 * (a stand-in that refuses) fails it, the screen shows the failure and the watch is told (01 13 00 01).
 */
@RunWith(RobolectricTestRunner::class)
class WePayFromWatchTest {
    @Test
    fun watchRequestShowsCertifyingThenTheRefusalAndTellsTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        val dialogs = AlipayCertDialogManager.getInstance()
        // The sync ends with the app asking the watch's pay states (01 12): "none needed" (0 0) is stored.
        StartRunner.await { BleSpUtils.getInstance().getAliAgentCertificatedState() == 0 }
        watch.send(0x01, 0x12, 0, 1)
        StartRunner.await { dialogs.certificatingDialog?.isShowing == true }
        assertEquals(main.getString(R.string.wepay_authorizing), dialogs.certificatingContentText.text.toString())

        // The watch's certification data goes to the pay SDK, which refuses it.
        watch.sendPay(byteArrayOf(1, 2, 3))
        StartRunner.await { dialogs.certStatusDialog?.isShowing == true }
        assertEquals(main.getString(R.string.cert_failed), dialogs.wepayCertStatusText.text.toString())
        assertArrayEquals(byteArrayOf(0, 1), watch.awaitCommand(0x01, 0x13))
    }
}
