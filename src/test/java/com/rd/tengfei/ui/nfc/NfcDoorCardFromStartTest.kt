package com.rd.tengfei.ui.nfc

import android.graphics.Rect
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.db.NfcCardDB
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Job: a door or car card, from the start, by touch: the Device tab's entry (no card yet) → "Read a door or car card"
 * asks for the card; the one she holds to the phone is kept with its UID and the card list opens.
 */
@RunWith(RobolectricTestRunner::class)
class NfcDoorCardFromStartTest {
    @Test
    fun aReadCardIsKeptWithItsUid() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val choose = StartRunner.click(main, "mi_nfc") as NfcChooseTypeActivity
        StartRunner.click(choose, "lr_door_car")
        assertEquals(choose.getString(R.string.nfc_reading), ShadowToast.getTextOfLatestToast())

        // The phone's NFC finds the card she holds to it.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(0x04, 0xA1.toByte(), 0x22, 0x3B)),
            ClassParameter.from(IntArray::class.java, IntArray(0)), ClassParameter.from(Array<Bundle>::class.java, arrayOf<Bundle>()),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L))
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).dispatchTagDiscovered(tag)
        val list = StartRunner.follow(choose) as NfcCardListActivity

        assertEquals(listOf("04A1223B"), NfcCardDB.getAllNfcCardList().map { it.cardUid })
        assertEquals("Card 1", list.adapter.cards[0].cardName)
        // Her card shows on the list as a card: its face whole on screen, at least half as high as wide.
        val face = list.binding.recyclerView.getChildAt(0).requireViewById<View>(R.id.selectBgView)
        val shown = Rect()
        assertTrue(face.getGlobalVisibleRect(shown) && shown.height() == face.height && face.height >= face.width / 2)
    }
}
