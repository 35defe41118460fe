/*
 * Registers a content provider under the sms authority whose query returns the shared rows, then
 * calls SmsContentObserver.onChange by hand and checks the frames queued for the watch. setUp
 * clears the rows and adds one unread message before any observer exists. In these tests that
 * message is never sent, and the app list's SMS row decides whether the newer one is.
 */
package com.rd.rdbluetooth.main

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.rd.rdbluetooth.bean.notification.AppNotificationBean
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.Notify.NotifyPakUtils
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A new unread SMS goes to the watch once, while the SMS row of the app list is on. */
@RunWith(RobolectricTestRunner::class)
class SmsContentObserverTest {
    /** The phone's SMS store: the newest unread message first. */
    class Inbox : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection and order are ignored, and every row comes back in list order.
         * Because arrive inserts at index 0, the newest message is first.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id", "address", "read", "body", "thread_id")).apply { rows.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion so the provider Robolectric creates and the test share one list.
         */
        val rows = ArrayList<Array<Any>>()
    }

    private fun smsSwitch(on: Boolean) = BleSpUtils.getInstance().saveAppNotificationList(AppNotificationListBean().apply {
        list.add(AppNotificationBean(0, 0, NotifyPakUtils.SMS_PACKAGES[0]).apply { isCheck = on })
    })

    /**
     * Each row fills the cursor's columns: id, sender 10086, read 0 (unread), body, thread 1.
     */
    private fun arrive(id: Int, body: String) = rows.add(0, arrayOf(id.toString(), "10086", "0", body, "1"))

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch()
        // READ_SMS is granted so the observer may query the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS)
        Robolectric.setupContentProvider(Inbox::class.java, "sms")
        rows.clear()
        arrive(5, "old")
    }

    @Test
    fun newSmsReachesWatchOnce() {
        smsSwitch(true)
        val observer = SmsContentObserver(RuntimeEnvironment.getApplication())
        arrive(6, "code 1234")
        observer.onChange(false)
        // A second notice with no new row adds no second frame.
        observer.onChange(false)
        val sent = WatchLink.sent(2)
        assertEquals(1, sent.size)
        // The payload's first byte is skipped. The rest is sender, colon and body in UTF-16LE.
        assertEquals("10086:code 1234", WatchLink.utf16(sent[0].second.copyOfRange(1, sent[0].second.size)))
    }

    @Test
    fun switchedOffSmsIsNotSent() {
        smsSwitch(false)
        val observer = SmsContentObserver(RuntimeEnvironment.getApplication())
        arrive(6, "code 1234")
        observer.onChange(false)
        // With the SMS row unchecked, sent(1) waits its 3 s and finds nothing.
        assertEquals(0, WatchLink.sent(1).size)
    }
}
