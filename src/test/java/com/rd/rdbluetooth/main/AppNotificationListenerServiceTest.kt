/*
 * Tests which posted notifications AppNotificationListenerService forwards to the watch and what
 * text it sends. setUp binds a watch through WatchLink and saves two lists. The app list marks the
 * WhatsApp and SMS rows checked and leaves a Telegram row unchecked. The other list checks one
 * mail package. post builds a notification and hands it to a newly created service. WatchLink.sent
 * then returns the frames as a command and a payload whose text after the first byte is UTF-16.
 */
package com.rd.rdbluetooth.main

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.rd.rdbluetooth.bean.notification.AppNotificationBean
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.Notify.NotifyPakUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which posted notifications the collector hands to the watch, and with what text. */
@RunWith(RobolectricTestRunner::class)
class AppNotificationListenerServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each given package is saved as a checked row; a Telegram row is always added unchecked.
     */
    private fun checked(vararg packages: String) = AppNotificationListBean().apply {
        packages.forEach { list.add(AppNotificationBean(0, 0, it).apply { isCheck = true }) }
        list.add(AppNotificationBean(0, 0, NotifyPakUtils.TELEGRAM_PACKAGES[0]))
    }

    /**
     * Builds a new service for every post; big text goes into the extras, and flags are ORed onto
     * the built notification's own flags.
     */
    private fun post(pkg: String, title: String?, text: String?, flags: Int = 0, big: String? = null) {
        val n = Notification.Builder(context, "c").setContentTitle(title).setContentText(text)
            .setSmallIcon(android.R.drawable.ic_dialog_info).build()
        if (big != null) n.extras.putCharSequence(Notification.EXTRA_BIG_TEXT, big)
        n.flags = n.flags or flags
        val service = Robolectric.buildService(AppNotificationListenerService::class.java).create().get()
        // The notification is posted as coming from pkg, under the current user.
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), 0L))
    }

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch()
        // The saved choices are read back by the service when a notification is posted.
        BleSpUtils.getInstance().saveAppNotificationList(checked(NotifyPakUtils.WHATSAPP_PACKAGES[0], NotifyPakUtils.SMS_PACKAGES[0]))
        BleSpUtils.getInstance().saveOtherNotificationList(AppNotificationOtherListBean().apply {
            list.add(AppNotificationOtherBean("org.example.mail", "Mail").apply { isCheck = true })
        })
    }

    @Test
    fun checkedAppsNotificationGoesToWatchWithTitle() {
        // The big text is set alongside a shorter content text.
        post("com.whatsapp.w4b", "Ann", "short", big = "see you at 8")
        val sent = WatchLink.sent()
        assertEquals("03 31", sent.single().first)
        // The sent text is title, colon, then the big text; "short" is not used when a big text
        // exists.
        assertEquals("Ann:see you at 8", WatchLink.utf16(sent.single().second.copyOfRange(1, sent.single().second.size)))
    }

    @Test
    fun forwardingRule() {
        // A package checked in either saved list is forwarded.
        assertTrue(AppNotificationListenerService.isForwarded(context, "com.whatsapp"))
        assertTrue(AppNotificationListenerService.isForwarded(context, "org.example.mail"))
        // Unchecked row, unknown app, and SMS (its own observer sends it) stay on the phone.
        assertFalse(AppNotificationListenerService.isForwarded(context, NotifyPakUtils.TELEGRAM_PACKAGES[0]))
        assertFalse(AppNotificationListenerService.isForwarded(context, "org.example.other"))
        assertFalse(AppNotificationListenerService.isForwarded(context, NotifyPakUtils.SMS_PACKAGES[0]))
    }

    @Test
    fun ongoingSummaryAndEmptyNotificationsAreNotSent() {
        post("com.whatsapp", "Ann", "call in progress", flags = Notification.FLAG_ONGOING_EVENT)
        post("com.whatsapp", "WhatsApp", "3 new messages", flags = Notification.FLAG_GROUP_SUMMARY)
        // A notification with a title but no text is also dropped.
        post("com.whatsapp", "Ann", null)
        post("com.whatsapp", "Ann", "last")
        val sent = WatchLink.sent(2)
        // Of the four posts, only the last produced a frame; ongoing, group-summary and empty
        // notifications sent nothing.
        assertEquals(1, sent.size)
        assertEquals("Ann:last", WatchLink.utf16(sent[0].second.copyOfRange(1, sent[0].second.size)))
    }
}
