/*
 * Checks that the QR-code screen, opened from the Me tab, lists the apps the bound watch synced.
 * After the sync has stored two apps, the test taps the first row and saves "abc" on the set
 * screen. It then checks the code stored under app "1" and the 03 43 frame the watch receives.
 */
package com.rd.tengfei.ui.qrcode

import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.QrCodeAdapter
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job: QR codes lists the apps the bound watch told in its sync; one app's code (its screen titled with the app's name) is sent to the watch (03 43) and kept. */
@RunWith(RobolectricTestRunner::class)
class QrCodeFromWatchTest {
    @Test
    fun theWatchsAppsAreListedAndACodeIsSentToTheWatch() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.await { BleSpUtils.getInstance().getQrAppList().list?.size == 2 }
        val list = StartRunner.click(StartRunner.click(main, "tab_me"), "mi_qr_code") as QrCodeActivity
        assertArrayEquals(arrayOf("1", "3"), list.adapter.items) // the watch told 3, 1
        // Pending layout runs first so that row 0 exists before the tap.
        ShadowLooper.idleMainLooper()
        StartRunner.tap(list.binding.recyclerView.getChildAt(0).requireViewById(R.id.lr_menu)) // app "1"
        val set = StartRunner.follow(list) as QrCodeSetActivity
        assertEquals(set.getString(QrCodeAdapter.labelIconTable[1][0]), set.binding.titleBarItem.binding.titleName.text.toString())
        set.binding.etName.setText("abc")
        StartRunner.tap(set.binding.btSave)
        ShadowLooper.idleMainLooper()

        assertEquals("abc", BleSpUtils.getInstance().getQrCode("1", "0").content)
        val name = set.getString(QrCodeAdapter.labelIconTable[1][0]).toByteArray()
        // The frame is app id 1, a 0 byte, the label's byte length, the label bytes and then the
        // code text. The label comes from the app's string resource, so the length byte follows
        // that text.
        assertArrayEquals(byteArrayOf(1, 0, name.size.toByte()) + name + "abc".toByteArray(), watch.awaitCommand(0x03, 0x43))
    }
}
