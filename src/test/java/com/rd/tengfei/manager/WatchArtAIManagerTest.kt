package com.rd.tengfei.manager

import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.reposity.EventDispatcher
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WatchArtAIManagerTest {
    @Before
    fun start() {
        LocalServer.start()
        WatchLink.bindNordicWatch()
        BleSpUtils.getInstance().setDeviceSupportLanguages("en,zh")
        WatchArtAIManager.getInstance().init(WatchLink.MAC) // as the main screen does on the watch's authentication
        ShadowLooper.idleMainLooper() // it starts listening to the app's events
    }

    @After
    fun stop() {
        LocalServer.stop()
        WatchLink.release()
    }

    /**
     * The watch's voice translation: the watch switches to translate mode (its 04 1B frame becomes
     * this event), and what the speech service recognizes (the stand-in recognizes nothing, so the
     * text is handed in where the recognizer reports) goes back to the watch as source text (03 58,
     * type 0) and, from the translation service (the local server's echo), as translation (type 1).
     */
    @Test
    fun recognizedSpeechIsTranslatedBackToTheWatch() {
        EventDispatcher.getInstance().post(DeviceRecordEvent(3, 252)) // 3: translate
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        WatchArtAIManager.getInstance().onAsrResult("good morning")

        var pushed = emptyList<String>()
        val end = System.currentTimeMillis() + 30_000
        while (pushed.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            pushed = WatchLink.sent(0).filter { it.first == "03 58" }
                .map { "${it.second[0]} ${WatchLink.utf16(it.second.copyOfRange(4, it.second.size))}" }
        }
        assertEquals(listOf("0 good morning", "1 good morning"), pushed)
    }
}
