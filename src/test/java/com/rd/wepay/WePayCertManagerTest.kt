/*
 * Runs the certification manager against WatchLink, which takes frames in with fromWatch and
 * records what is sent back. The manager's start, success and failed callbacks are logged in
 * events. Each test gets a fresh singleton and an empty stored download address, and the link is
 * released afterwards.
 */
package com.rd.wepay

import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.platform.RDBluetoothBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WeChat-Pay certification of the watch: start, data from the watch, and the SDK's verdicts. */
@RunWith(RobolectricTestRunner::class)
class WePayCertManagerTest {
    private val events = ArrayList<String>()
    private lateinit var manager: WePayCertManager

    @After
    fun tearDown() = WatchLink.release()

    @Before
    fun setUp() {
        WatchLink.bindNordicWatch()
        // Clearing the singleton makes getInstance build a new manager, so no state from an
        // earlier test carries over.
        WePayCertManager.instance = null
        manager = WePayCertManager.getInstance()
        manager.setOnWePayCertResponseListener(object : WePayCertManager.OnWePayCertResponseListener {
            override fun onCertStart() { events.add("start") }
            override fun onCertSuccess() { events.add("success") }
            override fun onCertFailed() { events.add("failed") }
        })
        // Starting empty lets the first test show that nothing is stored after a failed run.
        BleSpUtils.getInstance().setRemoteControlDownloadMac("")
    }

    @Test
    fun certificationRefusedByServerTellsWatchAndAllowsRetry() {
        BleSpUtils.getInstance().setWePayCertificated(1)
        // With the flag at 1, init requests a run and enables it.
        manager.init(RuntimeEnvironment.getApplication(), WatchLink.MAC)
        assertTrue(manager.isCertRequested && manager.isCertEnabled)
        // The watch's data leads to start and then failed, in that order.
        WatchLink.fromWatch(RDBluetoothBase.CHARACTERISTIC_UUID, byteArrayOf(1, 2, 3))
        assertEquals(listOf("start", "failed"), events)
        val sent = WatchLink.sent()
        assertEquals("01 13", sent[0].first)
        // The first frame sent back to the watch is keyed 01 13 and carries the bytes 0 and 1.
        assertEquals(listOf<Byte>(0, 1), sent[0].second.toList())
        assertFalse(manager.isCertRequested)
        // No request is pending and no helper is left, so a later init can start again.
        assertNull(manager.bleMcuHelper)
        // The serial query failed too, so none is stored.
        assertEquals("", BleSpUtils.getInstance().getRemoteControlDownloadMac())
    }

    @Test
    fun aReleasedRunNoLongerTakesTheWatchsData() {
        BleSpUtils.getInstance().setWePayCertificated(1)
        manager.init(RuntimeEnvironment.getApplication(), WatchLink.MAC)
        manager.release() // the watch dropped the link
        manager.init(RuntimeEnvironment.getApplication(), WatchLink.MAC)
        WatchLink.fromWatch(RDBluetoothBase.CHARACTERISTIC_UUID, byteArrayOf(1, 2, 3))
        // Only one 01 13 frame is sent: the released run no longer answers, and only the second
        // run does.
        assertEquals(1, WatchLink.sent().count { it.first == "01 13" })
    }

    @Test
    fun stateMachine() {
        // A certified watch: no BLE listening, no start.
        BleSpUtils.getInstance().setWePayCertificated(0)
        manager.init(RuntimeEnvironment.getApplication(), WatchLink.MAC)
        assertNull(manager.bleListener)
        assertEquals(emptyList<String>(), events)
        // A run in progress makes init return.
        BleSpUtils.getInstance().setWePayCertificated(1)
        manager.init(RuntimeEnvironment.getApplication(), WatchLink.MAC)
        assertNull(manager.bleListener)
        // Success of a requested run: reported, busy, and the run is kept.
        manager.verificationListener.onSuccess()
        assertEquals(listOf("success"), events)
        // isBusy stays true after success until reset.
        assertTrue(manager.isBusy && !manager.isCertRequested)
        // reset drops the listeners and the enabled state only.
        manager.reset()
        assertFalse(manager.isCertEnabled || manager.isBusy)
        // After reset, error code 3 reaches no listener, so events stays unchanged.
        manager.verificationListener.onError(3)
        assertEquals(listOf("success"), events)
    }
}
