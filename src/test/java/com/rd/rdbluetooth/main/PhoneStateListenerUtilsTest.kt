/*
 * Feeds TelephonyManager call states straight into PhoneStateListenerUtils and reads the call
 * frames it queues for the watch. setUp binds a watch with phone calls enabled and saves an app
 * list with the first phone package checked. It then initializes and resets the listener, so each
 * test starts from the state the listener has right after registration.
 */
package com.rd.rdbluetooth.main

import android.telephony.TelephonyManager.CALL_STATE_IDLE
import android.telephony.TelephonyManager.CALL_STATE_OFFHOOK
import android.telephony.TelephonyManager.CALL_STATE_RINGING
import com.rd.rdbluetooth.bean.notification.AppNotificationBean
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.Notify.NotifyPakUtils
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Call states of the phone become the watch's call events, behind the device and app-list switches. */
@RunWith(RobolectricTestRunner::class)
class PhoneStateListenerUtilsTest {
    private val phone = PhoneStateListenerUtils.getInstance()
    private val mobile = "+8613800138000"

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch(phoneCalls = true)
        BleSpUtils.getInstance().saveAppNotificationList(AppNotificationListBean().apply {
            // The phone row must be checked for calls to a phone line to reach the watch.
            list.add(AppNotificationBean(0, 0, NotifyPakUtils.PHONE_PACKAGES[0]).apply { isCheck = true })
        })
        phone.initialize()
        // Without this reset, state left by an earlier test would change how the first event is
        // read.
        phone.resetState()
    }

    @Test
    fun answeredCallIsRingAnswerHangUpOnTheWatch() {
        phone.onCallStateChanged(CALL_STATE_RINGING, mobile)
        phone.onCallStateChanged(CALL_STATE_OFFHOOK, mobile)
        phone.onCallStateChanged(CALL_STATE_IDLE, mobile)
        val sent = WatchLink.sent(3)
        // Ringing, off-hook and idle become 03 37, 03 36 and 03 35 in that order. The ring frame
        // carries the number in UTF-16LE.
        assertEquals(listOf("03 37", "03 36", "03 35"), sent.map { it.first })
        assertEquals(mobile, WatchLink.utf16(sent[0].second))
    }

    @Test
    fun missedCallAlsoSendsMissedCallNotice() {
        phone.onCallStateChanged(CALL_STATE_RINGING, mobile)
        phone.onCallStateChanged(CALL_STATE_IDLE, mobile)
        // Idle straight after ringing, with no off-hook in between, both ends the call and adds a
        // missed-call notice.
        assertEquals(listOf("03 37", "03 35", "03 31"), WatchLink.sent(3).map { it.first })
    }

    @Test
    fun idleAfterRegistrationAndSwitchedOffNumbersSendNothing() {
        // The first IDLE is the state at registration, not a call's end.
        phone.onCallStateChanged(CALL_STATE_IDLE, mobile)
        // A number that is no phone line goes by the other-calls switch, which is off.
        phone.onCallStateChanged(CALL_STATE_RINGING, "12")
        phone.onCallStateChanged(CALL_STATE_OFFHOOK, "12")
        // sent(1) waits up to 3 s for one frame, then returns whatever is queued, which here is
        // nothing.
        assertEquals(0, WatchLink.sent(1).size)
    }
}
