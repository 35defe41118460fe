/*
 * Drives the BluetoothSPPManager singleton through one connection on Robolectric's Bluetooth
 * shadows. Listeners record callbacks and received chunks. Bytes fed into the shadow socket's
 * input must reach the receive listener, and sendData's bytes must appear on the socket's output.
 * Connecting and receiving finish asynchronously, so the test polls with waitFor and keeps results
 * in copy-on-write lists.
 */
package com.rd.spplibrary

import android.bluetooth.BluetoothDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The serial-port link connects, hands received bytes up, writes bytes out and reports the drop. */
@RunWith(RobolectricTestRunner::class)
class BluetoothSPPManagerTest {
    /**
     * Polls every 20 ms for up to 30 s and returns silently on timeout, leaving the asserts that
     * follow to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) { if (check()) return; Thread.sleep(20) }
    }

    @Test
    fun connectReceiveSendAndDisconnect() {
        val calls = CopyOnWriteArrayList<String>()
        val received = CopyOnWriteArrayList<ByteArray>()
        val spp = BluetoothSPPManager.getInstance()
        spp.setOnConnectListener(object : BluetoothSPPManager.OnConnectListener {
            override fun onConnectSuccess(device: BluetoothDevice) { calls.add("connected") }
            override fun onConnecting(device: BluetoothDevice) { calls.add("connecting") }
            override fun onDisconnect(device: BluetoothDevice) { calls.add("disconnected") }
        })
        spp.setOnReceiveDataListener { _, data -> received.add(data) }
        // With no connection yet, sending reports false.
        assertFalse(spp.sendData(byteArrayOf(1)))

        spp.connect("00:11:22:33:44:66")
        waitFor { spp.isConnected }
        // Connecting reports connecting before connected, and nothing else.
        assertEquals(listOf("connecting", "connected"), calls)
        assertEquals("00:11:22:33:44:66", spp.connectedDevice.address)

        // The socket is private, so reflection fetches it to reach its Robolectric shadow.
        val socketField = BluetoothSPPManager::class.java.getDeclaredField("socket").apply { isAccessible = true }
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socketField.get(spp))
        shadow.inputStreamFeeder.write(byteArrayOf(5, 6, 7))
        shadow.inputStreamFeeder.flush()
        waitFor { received.isNotEmpty() }
        // single() also asserts that the bytes arrived as exactly one chunk.
        assertArrayEquals(byteArrayOf(5, 6, 7), received.single())

        assertTrue(spp.sendData(byteArrayOf(9, 8)))
        val sent = ByteArray(2)
        shadow.outputStreamSink.read(sent)
        assertArrayEquals(byteArrayOf(9, 8), sent)

        spp.disconnect()
        // disconnect takes effect at once: the state and the last callback are checked with no
        // wait.
        assertFalse(spp.isConnected)
        assertEquals("disconnected", calls.last())
    }
}
