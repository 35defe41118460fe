package com.rd.tengfei.ui.translate

import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.adapter.TranslateAdapter
import com.rd.tengfei.manager.WatchArtAIManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TranslateActivityTest {
    @Before
    fun start() {
        LocalServer.start()
        WatchLink.connect()
        BleSpUtils.getInstance().setDeviceSupportLanguages("en,zh")
    }

    @After
    fun stop() {
        LocalServer.stop()
        WatchLink.release()
    }

    /** What the watch says in translate mode (recognized text handed in where the recognizer reports) is listed on the open screen with its translation. */
    @Test
    fun watchVoiceTranslationIsListed() {
        WatchArtAIManager.getInstance().init(WatchLink.MAC) // as the main screen does on the watch's authentication
        ShadowLooper.idleMainLooper() // its event collector starts on the main thread; events posted before are lost
        val screen = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        val adapter = screen.binding.recyclerView.adapter as TranslateAdapter
        idleUntil { adapter.getPhoneInputViewHolder() != null }
        EventDispatcher.getInstance().post(DeviceRecordEvent(3, 252)) // the watch's 04 1B frame, 3: translate
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        WatchArtAIManager.getInstance().onAsrResult("good night")

        idleUntil { adapter.itemCount > 1 && adapter.getData()[0].pronunciation == "good night" }
        assertEquals(listOf("good night", "good night"), adapter.getData()[0].let { listOf(it.translated, it.pronunciation) })
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }
}
