package com.rd.tengfei.ui.addressbook

import android.widget.TextView
import com.rd.rdbluetooth.bean.AddressBookBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.tengfei.bdnotification.R
import com.rd.rdbluetooth.main.WatchLink
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressBookActivityTest {
    @Before
    fun connectWatch() = WatchLink.connect()

    @After
    fun dropQueuedFrames() = WatchLink.clear()

    @Test
    fun keptContactsAreShownAndSavedToTheWatch() {
        BleSpUtils.getInstance().saveAddressBook(AddressBookBean().apply {
            contacts.add(AddressBookBean.Contact().apply { name = "Alice"; phoneNumber = "5550101" })
        })
        val activity = Robolectric.buildActivity(AddressBookActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Alice", list.getChildAt(0).findViewById<TextView>(R.id.tv_name)!!.text.toString())

        activity.binding.titleBarItem.binding.titleText.performClick() // "Save"

        assertArrayEquals(byteArrayOf(0x03, 0x38, 0, 1), WatchLink.sentPayload(0x03, 0x38).copyOf(4))
    }
}
