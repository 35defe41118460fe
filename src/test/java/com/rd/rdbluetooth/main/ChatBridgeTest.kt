/*
 * Drives the chat bridge from the Go client's side: each test builds a WhatsAppProxy over the
 * bound watch, calls the client's callbacks through the shadow's delegate, and then reads either
 * the frames WatchLink finds queued or the messages passed to the proxy's message callback. setUp
 * binds a watch whose send queue is stopped, so frames stay queued to be read, and tearDown
 * releases it so the next test starts with no bound watch.
 */
package com.rd.rdbluetooth.main

import RenreVio.ShadowWAClient
import com.rd.rdbluetooth.bean.SocialSoftStatusQueryBean
import com.rd.whatsapp.AppMessage
import com.rd.whatsapp.WhatsAppProxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import java.io.File

/** The chat bridge: the Go client's events and messages as the app turns them into watch data. */
@RunWith(RobolectricTestRunner::class)
class ChatBridgeTest {
    /**
     * The audio subfolder is made up front because voice messages are looked up under dir/audio by
     * their timestamp.
     */
    private val dir = File(RuntimeEnvironment.getApplication().filesDir, "wa").apply { File(this, "audio").mkdirs() }
    private val received = ArrayList<AppMessage>()
    /**
     * This is a getter, so WhatsAppProxy.innerClient is read on each use rather than once when the
     * test object is built.
     */
    private val goSide get() = Shadow.extract<ShadowWAClient>(WhatsAppProxy.innerClient).delegate

    /**
     * Builds the JSON for one incoming message. Type and sender role vary per test, and ts names
     * the voice file, so 1700000001 means audio/1700000001.ogg.
     */
    private fun message(type: Int, role: Int, ts: Long = 1700000000L) =
        """{"chat_index":4,"chat_name":"Ann","is_group":false,"message_type":$type,"message_index":9,"sender_role":$role,"message":"hi","timestamp":$ts}"""

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch()
    }

    @Test
    fun incomingTextMessageGoesToWatch() {
        val proxy = WhatsAppProxy(WatchLink.MAC, dir.path, false, {}, { runBlocking { prepareAudioMessage(it) } })
        // The stand-in refuses the bridge's licence, so the client is not authenticated.
        assertFalse(proxy.clientAuthenticateState)
        // Even without authentication, a type 1 message from role 0 goes out as command 09 key 04.
        goSide.onReceiveMessage(message(1, 0))
        assertEquals("09 04", WatchLink.sent()[0].first)
    }

    @Test
    fun watchStatusQueryReportsEachLoginStatusWithQr() {
        val service = BluetoothLeService()
        service.whatsAppProxy = WhatsAppProxy(WatchLink.MAC, dir.path, false, {}, {})
        // The watch's query is for app type 2. The reply frame appears once the Go side reports a
        // login status.
        SocialSoftLoginStatusTask(service, SocialSoftStatusQueryBean(2, 1)).run()
        // Go status 10 with its QR text is reported to the watch as status 2.
        goSide.onLoginStatusChanged(10, "qr-data")
        val sent = WatchLink.sent()[0]
        assertEquals("09 03", sent.first)
        // App type 2, status 2 (QR to show), the QR's length and text.
        assertEquals(listOf<Byte>(2, 2, 0, 7) + "qr-data".toByteArray().toList(), sent.second.toList())
    }

    @Test
    fun goStatesMapToAppStates() {
        val proxy = WhatsAppProxy(WatchLink.MAC, dir.path, false, {}, {})
        val states = ArrayList<Pair<Long, String?>>()
        proxy.loginStatusCallback = { s, info -> states.add(s to info) }
        var auth = -1L
        proxy.authenticateStateQueue.add { s, _, _ -> auth = s }
        // Auth state 1 sets clientAuthenticateState and passes 1 to every listener in
        // authenticateStateQueue.
        goSide.onClientAuthenticateStateChanged(1, 0, "")
        assertTrue(proxy.clientAuthenticateState)
        assertEquals(1L, auth)
        goSide.onLoginStatusChanged(10, "qr-data")
        assertFalse(proxy.clientLogin)
        goSide.onLoginStatusChanged(3, null)
        assertTrue(proxy.clientLogin)
        goSide.onLoginStatusChanged(7, null)
        // Go statuses 10, 3 and 7 reach loginStatusCallback as 2, 4 and 0, with the info passed
        // through unchanged. Only 3 marks the client logged in.
        assertEquals(listOf(2L to "qr-data", 4L to null, 0L to null), states)
    }

    @Test
    fun messageKindsAndSenders() {
        // The proxy is not kept, yet its callback still receives what the Go side sends.
        WhatsAppProxy(WatchLink.MAC, dir.path, false, {}, { received.add(it) })
        // Only the first voice timestamp has an .ogg on disk.
        File(dir, "audio/1700000001.ogg").writeBytes(byteArrayOf(1))
        goSide.onReceiveMessage(message(0, 1))
        goSide.onReceiveMessage(message(1, 2))
        goSide.onReceiveMessage(message(4, 1, 1700000001L))
        goSide.onReceiveMessage(message(4, 1, 1700000002L))
        // Of the four messages, two arrive. The voice message with no file is not among them, and
        // only one of the two earlier messages is.
        assertEquals(2, received.size)
        assertEquals(0, received[0].pro.senderId)
        assertEquals(1, received[1].pro.senderId)
        // convertPath is the .ogg's path with .mp3 in place of .ogg.
        assertEquals(File(dir, "audio/1700000001.mp3").absolutePath, received[1].audio!!.convertPath)
    }
}
