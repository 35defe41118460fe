package com.rd.tengfei.ui.nfc

import com.rd.rdlitepal.db.NfcCardDB
import com.rd.rdutils.AppProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** NFC cards: an added blank card is kept and the card list shows it. */
@RunWith(RobolectricTestRunner::class)
class NfcChooseTypeActivityTest {
    @Test
    fun anAddedCardIsKeptAndListed() {
        AppProvider.init(RuntimeEnvironment.getApplication())
        LitePal.initialize(RuntimeEnvironment.getApplication())
        val choose = Robolectric.buildActivity(NfcChooseTypeActivity::class.java).setup().get()
        choose.binding.lrEmptyCard.performClick()

        assertEquals(1, NfcCardDB.getAllNfcCardList().size)
        val next = shadowOf(choose).nextStartedActivity
        val list = Robolectric.buildActivity(NfcCardListActivity::class.java, next).setup().get()
        assertEquals(2, list.adapter.itemCount) // the card and the add entry
        assertEquals("Card 1", list.adapter.cards[0].cardName)
    }
}
