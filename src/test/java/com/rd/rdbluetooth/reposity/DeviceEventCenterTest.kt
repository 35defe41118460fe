/*
 * Publishes two device-state events through DeviceRepo and then reads DeviceEventCenter both ways.
 * The changesDeviceEvent property must hold the last event itself. The first value of the
 * deviceEvent flow must be a different object with the same state.
 */
package com.rd.rdbluetooth.reposity

import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device-state bus keeps the last state for late subscribers and hands each a copy. */
@RunWith(RobolectricTestRunner::class)
class DeviceEventCenterTest {
    private fun event(state: Int) = ChangesDeviceEvent().apply { bleStatus = BleStatus().apply { setState(state) } }

    @Test
    fun lateSubscriberGetsLatestStateAsCopy() = runBlocking {
        val center = DeviceEventCenter.getInstance()
        // State 1 goes first, so the later state 3 has to replace it.
        DeviceRepo.getInstance().notifyDevice(event(1))
        val authenticated = event(3)
        DeviceRepo.getInstance().notifyDevice(authenticated)

        assertSame(authenticated, center.changesDeviceEvent)
        val replayed = center.deviceEvent.first()
        assertNotSame(authenticated, replayed)
        assertEquals(3, replayed.bleStatus.state)
        // The copy shares the original's bleStatus object, so it is a shallow copy.
        assertSame(authenticated.bleStatus, replayed.bleStatus)
    }
}
