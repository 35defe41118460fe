/*
 * Runs the ReceiverManager singleton against real broadcasts under Robolectric. Each test
 * registers the receivers with the application context and sends intents through broadcast(). It
 * then checks what arrived: either events collected from EventDispatcher's sendEvent flow, or
 * calls recorded by a ScreenListener. Both tests unregister at the end, and the first sends one
 * more broadcast afterwards to show that nothing is delivered once the receivers are gone.
 */
package com.rd.rdbluetooth.receive

import android.content.Intent
import android.os.Looper
import com.rd.rdbluetooth.event.other.STATE_LOCALE_CHANGED_Event
import com.rd.rdbluetooth.event.other.STATE_TIME_CHANGED_Event
import com.rd.rdbluetooth.listener.ScreenListener
import com.rd.rdutils.reposity.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service's receivers turn system broadcasts into bus events and screen callbacks. */
@RunWith(RobolectricTestRunner::class)
class ReceiverManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Idling the main looper after sending lets the registered receivers handle the intent before
     * the caller's next step or assertion runs.
     */
    private fun broadcast(action: String) {
        context.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun timeAndLocaleChangesReachTheBus() {
        val events = ArrayList<Any>()
        // The Unconfined dispatcher starts the collector at once on this thread, so it is already
        // subscribed when the first broadcast goes out.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { EventDispatcher.getInstance().sendEvent.collect { events.add(it) } }
        val manager = ReceiverManager.getInstance()
        manager.registerReceivers(context)
        // A time-zone change is expected to surface as STATE_TIME_CHANGED_Event, the first entry
        // in the asserted list.
        broadcast(Intent.ACTION_TIMEZONE_CHANGED)
        broadcast(Intent.ACTION_LOCALE_CHANGED)
        manager.unregisterReceivers()
        // Sent after unregistering, so the two-element expectation below proves it never reaches
        // the bus.
        broadcast(Intent.ACTION_TIME_CHANGED)
        scope.cancel()
        // Classes are compared, not instances, and the order must match the order of the
        // broadcasts.
        assertEquals(listOf(STATE_TIME_CHANGED_Event::class.java, STATE_LOCALE_CHANGED_Event::class.java), events.map { it.javaClass })
    }

    @Test
    fun screenBroadcastsReachScreenListeners() {
        val calls = ArrayList<String>()
        val manager = ReceiverManager.getInstance()
        manager.registerReceivers(context)
        manager.addScreenListener(object : ScreenListener {
            override fun onScreenStateChanged(isScreenOn: Boolean) { calls.add("state $isScreenOn") }
            override fun onScreenOn() { calls.add("on") }
        })
        broadcast(Intent.ACTION_SCREEN_OFF)
        assertFalse(manager.isScreenOn)
        // Unlocking yields only onScreenOn; the expected calls hold no "state true" entry.
        broadcast(Intent.ACTION_USER_PRESENT)
        assertTrue(manager.isScreenOn)
        manager.unregisterReceivers()
        assertEquals(listOf("state false", "on"), calls)
    }
}
