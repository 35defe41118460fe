package com.rd.tengfei.ui.addressbook

import android.Manifest
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.tengfei.StartRunner
import com.rd.tengfei.bdnotification.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog

/**
 * Job: the address book from the start, by touch. The Device tab's entry → the title bar's menu: Add (a name and a
 * number) and Import (a ticked phone contact) → Save puts both on the watch (03 38), and the screen closes once the
 * watch has taken the last ("Saved"); reopened, it holds both, and the menu's Delete → Select all → Delete empties the book.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookActivityTest {
    @Test
    fun contactsAreAddedImportedSavedAndDeletedByTouch() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val main = StartRunner.click(StartRunner.launch(), "bt_agree")
        val watch = StartRunner.bind(main)
        StartRunner.click(main, "tab_device")
        val book = StartRunner.click(main, "mi_address_bock") as AddressBookActivity
        val bookScreen = StartRunner.controller

        menu(book, R.string.nfc_add)
        val add = ShadowDialog.getLatestDialog()
        add.requireViewById<EditText>(R.id.et_name).setText("Alice")
        add.requireViewById<EditText>(R.id.et_number).setText("5550101")
        StartRunner.tap(add.requireViewById(R.id.tv_confirm))

        // The phone's contacts, and her yes to the app's prompt for them.
        shadowOf(app.contentResolver).setCursor(Phone.CONTENT_URI, RoboCursor().apply { setResults(arrayOf(arrayOf<Any>("Bob", "5550102"))) })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        StartRunner.drain()
        menu(book, R.string.common_import)
        val import = StartRunner.follow(book) as SelectContactsActivity
        StartRunner.tap(import.requireViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).requireViewById(R.id.card_view))
        StartRunner.tap(import.requireViewById(R.id.title_text)) // Save
        bookScreen.pause().resume()
        StartRunner.await { book.binding.recyclerView.adapter!!.itemCount == 2 }

        StartRunner.tap(book.binding.titleBarItem.binding.titleText) // Save
        assertArrayEquals(byteArrayOf(0, 2), watch.awaitCommand(0x03, 0x38)) // two contacts, then each
        assertEquals("Alice", String(watch.awaitCommand(0x03, 0x38)!!.copyOfRange(4, 9)))
        assertEquals("Bob", String(watch.awaitCommand(0x03, 0x38)!!.copyOfRange(4, 7)))
        StartRunner.awaitRunning { book.isFinishing }
        assertTrue("the watch took the last contact: Saved, the screen closes", book.isFinishing)
        bookScreen.pause().stop().destroy()

        val again = StartRunner.click(main, "mi_address_bock") as AddressBookActivity
        assertEquals(2, again.binding.recyclerView.adapter!!.itemCount)
        menu(again, R.string.delete_data)
        StartRunner.tap(again.binding.linSelectAll)
        StartRunner.tap(again.binding.linDelete)
        assertEquals(0, again.binding.recyclerView.adapter!!.itemCount)
        assertEquals(0, BleSpUtils.getInstance().getAddressBook().contacts.size)
    }

    /** Android brings the screen back (the app's process restarted) before the app has any watch state: it opens. */
    @Test
    fun opensBeforeAnyWatchState() {
        val book = Robolectric.buildActivity(AddressBookActivity::class.java).setup().get()
        assertEquals(0, book.binding.recyclerView.adapter!!.itemCount)
    }

    /** The title bar's menu icon, then the menu's row with that word. */
    private fun menu(book: AddressBookActivity, word: Int) {
        StartRunner.tap(book.binding.titleBarItem.binding.imageView3)
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.requireViewById<RecyclerView>(R.id.recyclerView)
        StartRunner.tap((0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.tv_item).text.toString() == book.getString(word) })
    }
}
