package com.rd.tengfei.ui.qrcode

import com.rd.rdbluetooth.bean.QrAppListBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.tengfei.adapter.QrCodeAdapter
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
import org.robolectric.shadows.ShadowLooper

/** QR codes: an empty code is refused; a scanned health code is kept and put on the watch (the app list: QrCodeFromWatchTest). */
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
            android.content.Intent().putExtra(QrCodeActivity.APP_TYPE_KEY, "2").putExtra(QrCodeActivity.QR_TYPE_KEY, "1")).setup().get()
        set.binding.etName.setText("  ")
        set.binding.btSave.performClick()
        assertEquals(false, set.isFinishing)
        assertEquals(null, BleSpUtils.getInstance().getQrCode("2", "1").content)
    }

    @Test
    fun aScannedHealthCodeIsKeptAndPutOnTheWatch() {
        BleSpUtils.getInstance().saveNucleicAcidCode(com.rd.rdbluetooth.bean.NucleicAcidCodeBean())
        BleSpUtils.getInstance().saveQrAppList(QrAppListBean().apply { list = arrayOf("1"); nucleicAcidCodeList = arrayOf("9") })
        val edit = Robolectric.buildActivity(EditNucleicAcidCodeActivity::class.java).setup().get()
        edit.binding.ivQrCode.performClick()
        val scan = shadowOf(edit).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        shadowOf(edit).receiveResult(scan.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("SCAN_RESULT", "HC1"))
        edit.binding.etName.setText("Me")
        edit.binding.btnAddToDevice.performClick()

        val kept = BleSpUtils.getInstance().getNucleicAcidCode().codeInfos
        assertEquals(listOf("Me" to true), kept.map { it.title to it.isUsing })
        assertArrayEquals(byteArrayOf(0x03, 0x43, 9, 0, 2) + "MeHC1".toByteArray(), WatchLink.sentPayload(0x03, 0x43))
    }
}
