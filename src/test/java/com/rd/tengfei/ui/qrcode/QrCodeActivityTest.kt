package com.rd.tengfei.ui.qrcode

import android.app.Activity
import android.content.Intent
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.rdbluetooth.main.WatchLink
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** QR codes: an empty code is refused (codes sent from the start: QrCodeFromWatchTest, HealthCodeFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class QrCodeActivityTest {
    @Before
    fun connectWatch() = WatchLink.connect()

    /** Frames left for the watch would reach the next test's link. */
    @After
    fun dropQueuedFrames() = WatchLink.clear()

    @Test
    fun anEmptyCodeIsNotSent() {
        val set = Robolectric.buildActivity(QrCodeSetActivity::class.java,
            Intent().putExtra(QrCodeActivity.APP_TYPE_KEY, "2").putExtra(QrCodeActivity.QR_TYPE_KEY, "1")).setup().get()
        set.binding.etName.setText("  ")
        StartRunner.tap(set.binding.btSave)
        assertEquals(false, set.isFinishing)
        assertEquals(null, BleSpUtils.getInstance().getQrCode("2", "1").content)
    }
}

/**
 * Job: a health code from the start, by touch: the Device tab's entry (the watch lists its health-code app, 9) →
 * "Add a code" → "Scan" reads it → its name → "Put on the watch": kept as the one in use and sent (03 43).
 */
@RunWith(RobolectricTestRunner::class)
class HealthCodeFromStartTest {
    @Test
    fun aScannedHealthCodeIsKeptAndPutOnTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val codes = StartRunner.click(main, "mi_nucleicacid") as NucleicAcidCodeActivity
        val edit = StartRunner.click(codes, "cl_add") as EditNucleicAcidCodeActivity
        StartRunner.tap(edit.binding.ivQrCode) // "Scan"
        val scan = shadowOf(edit).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        shadowOf(edit).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "HC1"))
        edit.binding.etName.setText("Me")
        StartRunner.tap(edit.binding.btnAddToDevice)

        val kept = BleSpUtils.getInstance().getNucleicAcidCode().codeInfos
        assertEquals(listOf("Me" to true), kept.map { it.title to it.isUsing })
        assertArrayEquals(byteArrayOf(9, 0, 2) + "MeHC1".toByteArray(), watch.awaitCommand(0x03, 0x43))
    }
}
