/*
 * Builds the Bluetooth service with Robolectric and checks the content text of its last foreground
 * notification after each status code passed to SendNotificationUtils.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.notification.ForegroundNotificationUtils
import com.rd.rdbluetooth.notification.SendNotificationUtils
import com.rd.rdlanguage.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service's status line in its foreground notification. */
@RunWith(RobolectricTestRunner::class)
class SendNotificationUtilsTest {
    @Test
    fun statusCodesShowTheirTextAndUnknownKeepsTheLast() {
        // Drops any ForegroundNotificationUtils kept from an earlier test, so it is made again for
        // this service.
        ForegroundNotificationUtils.instance = null
        val service = Robolectric.buildService(BluetoothLeService::class.java).get()
        val status = SendNotificationUtils(service)
        // The android.text extra holds the notification's content text.
        fun shown() = shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString()
        status.showStatusNotification(SendNotificationUtils.text_connected)
        assertEquals(service.getString(R.string.connected), shown())
        status.showStatusNotification(SendNotificationUtils.text_bluetooth_close)
        assertEquals(service.getString(R.string.pls_switch_bt_on), shown())
        // Code 99 matches no status, so the Bluetooth-off prompt stays.
        status.showStatusNotification(99)
        assertEquals(service.getString(R.string.pls_switch_bt_on), shown())
    }
}
