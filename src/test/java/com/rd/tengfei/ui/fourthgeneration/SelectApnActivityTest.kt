package com.rd.tengfei.ui.fourthgeneration

import com.rd.rdbluetooth.bean.ApnBean
import com.rd.rdbluetooth.utils.BleSpUtils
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
class SelectApnActivityTest {
    @Before
    fun connectWatch() = WatchLink.connect()

    @After
    fun dropQueuedFrames() = WatchLink.clear()

    @Test
    fun tappedApnIsSetOnTheWatchAndKept() {
        val activity = Robolectric.buildActivity(SelectApnActivity::class.java).setup().get()
        val apn = ApnBean().apply { carrier = "Carrier"; mcc = "460"; mnc = "00"; name = "cmnet"; user = "u" }
        activity.showApnList(mutableListOf(apn)) // the carrier's APNs as ApnManager parsed them

        activity.apnAdapter.itemClickListener.onItemClick(0)

        assertArrayEquals(byteArrayOf(0x01, 0x17, 5) + "cmnet".toByteArray() + byteArrayOf(1) + "u".toByteArray() + byteArrayOf(0),
            WatchLink.sentPayload(0x01, 0x17))
        assertEquals("cmnet", BleSpUtils.getInstance().getApnSelected()!!.name)
    }
}
