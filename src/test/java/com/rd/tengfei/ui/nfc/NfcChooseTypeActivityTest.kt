package com.rd.tengfei.ui.nfc

import com.rd.rdhttp.server.LocalServer
import com.rd.rdlitepal.db.NfcCardDB
import com.rd.tengfei.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: NFC cards from the start, by touch: the Device tab's entry (no card yet) → "Create card" keeps a blank card and
 * lists it; the list's "Add card" leads there again for a second one.
 */
@RunWith(RobolectricTestRunner::class)
class NfcChooseTypeActivityTest {
    @Test
    fun anAddedCardIsKeptAndListed() {
        LocalServer.start()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val choose = StartRunner.click(main, "mi_nfc") as NfcChooseTypeActivity
        val list = StartRunner.click(choose, "lr_empty_card") as NfcCardListActivity

        assertEquals(listOf(""), NfcCardDB.getAllNfcCardList().map { it.cardUid })
        assertEquals(2, list.adapter.itemCount) // the card and the add entry
        assertEquals("Card 1", list.adapter.cards[0].cardName)

        StartRunner.tap(list.binding.recyclerView.getChildAt(1)) // "Add card"
        val next = StartRunner.click(StartRunner.follow(list), "lr_empty_card") as NfcCardListActivity
        assertEquals(listOf("Card 1", "Card 2"), next.adapter.cards.map { it.cardName })
    }
}
