/*
 * Connects MtkUtils to a StandInWatch after offerMtk before each test and disconnects after, then
 * checks what the phone writes back to frames the watch sends. Tests wait with awaitMtk for a
 * written frame containing the given text and fail when it gives null.
 */
package com.rd.rdmtk

import android.media.AudioManager
import android.view.KeyEvent
import com.mediatek.wearable.WearableManager
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.reposity.DeviceRepo
import com.rd.rdhttp.HttpRoundTrip
import com.rd.rdhttp.server.LocalServer
import com.rd.rdmtk.bean.agreement.MtkBean
import com.rd.rdmtk.listener.MtkListener
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.rdutils.AppProvider
import com.rd.watch.StandInWatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The MTK jobs against the stand-in watch: music keys, the SOS and installer controllers, the dial push. */
@RunWith(RobolectricTestRunner::class)
class MtkJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val watch = StandInWatch()

    /** As the Bluetooth service's adapter does for an MTK watch: controllers and listener, then the connect. */
    @Before
    fun connect() {
        AppProvider.init(app)
        // Set before the connect so frames are built and parsed with this header.
        MtkBase.head = MtkBase.HEAD_RDFit
        // MtkUtils.instance is shared across tests, so services left from an earlier connection
        // are unregistered before the listener is set and the watch connected.
        MtkUtils.instance.unregisterServices()
        // The callbacks are empty: the tests check what reaches the watch and the phone, not the
        // beans.
        MtkUtils.instance.setListener(object : MtkListener {
            override fun onProgress(progress: Int, max: Int) {}
            override fun onBeanReceived(data: MtkBean?) {}
        })
        watch.offerMtk()
        MtkUtils.instance.connectDevice(watch.device)
    }

    @After
    fun disconnect() = MtkUtils.instance.disconnect()

    @Test
    fun musicKeyOfTheWatchIsAckedAndPressedOnThePhone() {
        // The watch sends SET,43 with value 8; the phone must ack it and press KEYCODE_MEDIA_NEXT,
        // which the audio manager shadow records.
        watch.sendMtk("SET,43,8")
        assertNotNull(watch.awaitMtk("RET,SET,43"))
        val keys = shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys[0].keyCode)
    }

    @Test
    fun installerAsksOnConnectAndSosAddressChangeIsAcked() {
        // The installer query is written on connect, with no action by the test.
        assertNotNull(watch.awaitMtk("mre_installer smartwatch 9 0 5 9 cta"))
        // Contact change (0x11), address (4) of group 1: the SOS controller acks group 3, item 2.
        WearableManager.w().receive("onekeysos mtk_onekeysos 0 8 ".toByteArray() + byteArrayOf(0x11, 1, 4, 0, 1, 4, 2, 3))
        // ISO-8859-1 maps each char to one byte, so byte values above 0x7F survive and the tail
        // can be compared as bytes.
        val ack = watch.awaitMtk("onekeysos mtk_onekeysos")!!.toByteArray(Charsets.ISO_8859_1)
        // Only the last six bytes are compared; the text header before them is not checked.
        assertArrayEquals(byteArrayOf(3, 2, 1, 2, 3, 4), ack.copyOfRange(ack.size - 6, ack.size))
    }
}
