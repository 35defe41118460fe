/*
 * Tests AliAgentManager's certification through a watch link bound by WatchLink. Before each test,
 * the manager singleton is cleared and rebuilt, and a listener records need, failed and success as
 * strings. init makes the manager query the watch, and sendTransCode feeds the watch's answer
 * back. Data the agent sends through dataTransport goes to the watch, and its JSON verdict is
 * parsed into success or failed.
 */
package com.rd.rdagent

import android.os.Looper
import com.rd.rdbluetooth.main.WatchLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Alibaba agent certification through the watch, against an agent whose cloud refuses. */
@RunWith(RobolectricTestRunner::class)
class AliAgentManagerTest {
    private val events = ArrayList<String>()
    private lateinit var manager: AliAgentManager

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch()
        // Clearing the static instance makes getInstance build a fresh manager, with no certified
        // state left from earlier tests.
        AliAgentManager.instance = null
        manager = AliAgentManager.getInstance()
        manager.setCertListener(object : AliAgentManager.onAliAgentCertListener {
            override fun onNeedCertificate() { events.add("need") }
            override fun onCertFailed2() { events.add("failed") }
            override fun onCertSuccess2() { events.add("success") }
        })
    }

    @Test
    fun noCertificateNeededEndsQuietly() {
        manager.init(RuntimeEnvironment.getApplication())
        manager.sendTransCode("""{"sid":"FGS","data":{"tripplestatus":"ok"}}""".toByteArray()) // the watch's answer to the FGS query
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), events)
        // With no certificate needed, the manager leaves certificating mode, and no event fires.
        assertFalse(manager.isCertificating)
        // Only one frame went out: the query sent by init.
        assertEquals(listOf("0A 1C"), WatchLink.sent(1).map { it.first }) // the query alone
    }

    @Test
    fun agentDataGoesToWatchAndItsVerdictIsParsed() {
        manager.init(RuntimeEnvironment.getApplication())
        val transport = manager.dataTransport
        val ok = """{"data":{"msg":{"code":200,"message":"success","data":{"success":true}}}}""".toByteArray()
        // A code of 200 together with data.success true counts as certified.
        transport.sendData(ok, null)
        assertEquals(listOf("success"), events)
        assertTrue(manager.isCertified)
        val sent = WatchLink.sent(2)[1] // after the agent's FGS query
        assertEquals("0A 1C", sent.first)
        // Index 1 holds the payload length: 73 bytes here, which still fits a signed byte.
        assertEquals(ok.size, sent.second[1].toInt())
        transport.sendData("""{"data":{"msg":{"code":200,"message":"success","data":{"success":false}}}}""".toByteArray(), null)
        transport.sendData("""{"data":{"msg":{"code":500,"message":"success","data":{"success":true}}}}""".toByteArray(), null)
        // The reply with success false and the one with code 500 add just one "failed" between
        // them.
        assertEquals(listOf("success", "failed"), events)
    }
}
