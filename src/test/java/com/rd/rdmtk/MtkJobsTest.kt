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
        MtkBase.head = MtkBase.HEAD_RDFit
        MtkUtils.instance.unregisterServices()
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
        watch.sendMtk("SET,43,8")
        assertNotNull(watch.awaitMtk("RET,SET,43"))
        val keys = shadowOf(app.getSystemService(AudioManager::class.java)).dispatchedMediaKeyEvents
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys[0].keyCode)
    }

    @Test
    fun installerAsksOnConnectAndSosAddressChangeIsAcked() {
        assertNotNull(watch.awaitMtk("mre_installer smartwatch 9 0 5 9 cta"))
        // Contact change (0x11), address (4) of group 1: the SOS controller acks group 3, item 2.
        WearableManager.w().receive("onekeysos mtk_onekeysos 0 8 ".toByteArray() + byteArrayOf(0x11, 1, 4, 0, 1, 4, 2, 3))
        val ack = watch.awaitMtk("onekeysos mtk_onekeysos")!!.toByteArray(Charsets.ISO_8859_1)
        assertArrayEquals(byteArrayOf(3, 2, 1, 2, 3, 4), ack.copyOfRange(ack.size - 6, ack.size))
    }

    @Test
    fun marketDialIsPushedPacketByPacket() {
        HttpRoundTrip.useToken(null)
        DeviceEventCenter.getInstance()
        DeviceRepo.getInstance().notifyDevice(ChangesDeviceEvent().apply {
            bleBase = BleBase().apply { isMtkDevice = true }; bleStatus = BleStatus().apply { state = 3 }
        })
        val zip = ByteArrayOutputStream().also { ZipOutputStream(it).use { z -> z.putNextEntry(ZipEntry("bg.bin")); z.write(ByteArray(100) { 1 }) } }
        val dial = LocalServer.addDial("4201", "Mtk", "1", "F9", zip.toByteArray())
        val calls = CopyOnWriteArrayList<String>()
        val handle = WatchDialHandle({ CoroutineScope(Dispatchers.IO) }, object : WatchDialView {
            override fun hideProgress() { calls.add("downloaded") }
            override fun onPushDialSuccess() { calls.add("pushed") }
            override fun onPushDialFail(failCode: Int) { calls.add("fail") }
        })
        handle.downloadAndPush(WatchPushData(dial, false))
        await { "downloaded" in calls }
        handle.downloadAndPush(WatchPushData(dial, false))
        await { calls.size > 1 }

        assertEquals(listOf("downloaded", "pushed"), calls)
        // File info, two 64-byte packets (the second 36 bytes), then the summary: one file of 100 bytes.
        assertNotNull(watch.awaitMtk("SET,80,"))
        assertNotNull(watch.awaitMtk("SET,81,7,bg.bin,100,2,1,65,"))
        assertNotNull(watch.awaitMtk("SET,81,7,bg.bin,100,2,2,37,"))
        assertNotNull(watch.awaitMtk("SET,82,7,1,100"))
        handle.release()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }
}
