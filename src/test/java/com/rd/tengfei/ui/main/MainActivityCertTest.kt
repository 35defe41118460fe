package com.rd.tengfei.ui.main

import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.event.RealDataEvent
import com.rd.rdbluetooth.event.other.STATE_ALI_AGENT_CERT_READY_Event
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.manager.alipay.AlipayCertDialogManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityCertTest {
    private val dialogs get() = AlipayCertDialogManager.getInstance()

    @After
    fun release() = WatchLink.release()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { if (done()) return; ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(done())
    }

    /**
     * Job: Alipay agent certification through the watch, from the main screen. The agent asks the
     * watch for its FGS state (0A 1C), the watch answers that it needs its certificate (its 0A 1D
     * frame becomes a RealDataEvent), the certificating dialog shows; the agent's cloud refuses, the
     * result dialog shows the failure and the watch is told (01 13).
     */
    @Test
    fun alipayCertificationAsksTheWatchThenShowsTheRefusal() {
        WatchLink.connect()
        WatchLink.connectJieli() // the agent starts once the watch system is up
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        EventDispatcher.getInstance().post(STATE_ALI_AGENT_CERT_READY_Event())
        idleUntil { AliAgentManager.getInstance().isCertificating } // the watch system reported it is up
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the main screen starts the agent 2 s later
        assertEquals("""{"sid":"FGS"}""", String(WatchLink.sentPayload(0x0A, 0x1C).copyOfRange(4, 17)))

        EventDispatcher.getInstance().post(RealDataEvent("""{"sid":"FGS","data":{"tripplestatus":"needfetch"}}""".toByteArray()))
        idleUntil { dialogs.certStatusDialog?.isShowing == true } // the certificating dialog showed, and was closed by the result
        assertEquals(activity.getString(R.string.alipay_authorizating), dialogs.certificatingContentText.text.toString())
        assertEquals(activity.getString(R.string.cert_failed), dialogs.certStatusText.text.toString())
        assertArrayEquals(byteArrayOf(1), WatchLink.sentPayload(0x01, 0x13).copyOfRange(2, 3))
        assertFalse(AliAgentManager.getInstance().isCertificating) // the other screens' jobs run again
    }
}
