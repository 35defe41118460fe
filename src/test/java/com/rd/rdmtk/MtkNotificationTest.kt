/*
 * Binds an MTK StandInWatch, marks one package as checked in the saved notification list, and
 * posts a notification from that package straight to AppNotificationListenerService. The watch
 * must then get a mtk_notification frame that ends in the title and text.
 */
package com.rd.rdmtk

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.rd.rdbluetooth.bean.notification.AppNotificationBean
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.main.AppNotificationListenerService
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.watch.StandInWatch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MtkNotificationTest {
    /** Job: a checked app's notification goes to the MTK watch through the SDK's notification controller. */
    @Test
    fun forwardsACheckedAppsNotification() {
        val watch = StandInWatch().apply { offerMtk() }
        MtkStartTest.start(watch)
        // Only this package is saved as checked, and the notification below comes from the same
        // package.
        BleSpUtils.getInstance().saveAppNotificationList(AppNotificationListBean().apply { list.add(AppNotificationBean(0, 0, "com.whatsapp").apply { isCheck = true }) })
        val n = Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle("Ann").setContentText("see you at 8")
            .setSmallIcon(android.R.drawable.ic_dialog_info).build()
        // The service is created through Robolectric and onNotificationPosted is called directly,
        // without the system's notification listener binding.
        Robolectric.buildService(AppNotificationListenerService::class.java).create().get()
            .onNotificationPosted(StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, 0, n, Process.myUserHandle(), 0L))
        assertTrue(watch.awaitMtk("mtk_notification")!!.endsWith("|Ann|see you at 8"))
    }
}
