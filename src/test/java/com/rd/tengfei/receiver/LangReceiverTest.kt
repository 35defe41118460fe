/*
 * Checks that a locale-change broadcast reaches the event dispatcher's stream as a locale event,
 * and that registering LangReceiver twice leaves one registration.
 */
package com.rd.tengfei.receiver

import android.content.Intent
import android.os.Looper
import com.rd.rdbluetooth.event.other.STATE_LOCALE_CHANGED_Event
import com.rd.rdutils.reposity.EventDispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LangReceiverTest {
    @Test
    fun localeChangeReachesTheEventBusThroughOneReceiver() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val received = CompletableDeferred<Any>()
        // Unconfined starts the collector on this thread at once, so it is subscribed before the
        // broadcast is sent.
        val job = launch(Dispatchers.Unconfined) {
            received.complete(EventDispatcher.getInstance().sendEvent.first { it is STATE_LOCALE_CHANGED_Event })
        }
        LangReceiver.register(app)
        LangReceiver.register(app)
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is LangReceiver })

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // Delivers the broadcast to the receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(received.isCompleted)
        // Needed when no event arrived: the collector would still be suspended in first and keep
        // runBlocking waiting.
        job.cancel()
    }
}
