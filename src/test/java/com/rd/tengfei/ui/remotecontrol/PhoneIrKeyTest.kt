/*
 * Replaces ConsumerIrManager with a shadow that records each transmit call as one array: the
 * carrier frequency followed by the pattern. The test then opens the fan pad for a model
 * registered on the local server and clicks its second key. It checks that the recorded array
 * matches that key's code string. The shadow writes to the static list `sent` and the test reads
 * it. `await` pumps the main looper until a condition holds, and fails after 30 seconds.
 */
package com.rd.tengfei.ui.remotecontrol

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Looper
import com.rd.rdhttp.server.LocalServer
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/** A phone with an IR emitter sends a key's code itself: the carrier frequency, then the on/off pattern. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PhoneIrKeyTest.IrEmitter::class])
class PhoneIrKeyTest {

    /** The phone's IR emitter (Robolectric publishes no consumer_ir service): keeps what it is told to transmit. */
    @Implements(ConsumerIrManager::class)
    class IrEmitter {
        /**
         * Runs nothing in place of the real constructor body, so the manager can be built in the
         * test.
         */
        @Implementation
        protected fun __constructor__(context: Context) {
        }

        /**
         * Answering true makes the pad take the phone-emitter path, which the expected array
         * depends on.
         */
        @Implementation
        protected fun hasIrEmitter() = true

        @Implementation
        protected fun transmit(carrierFrequency: Int, pattern: IntArray) {
            // For example, transmit(38000, [560,560,560,1690]) stores [38000,560,560,560,1690], so
            // one array comparison checks both arguments.
            sent.add(intArrayOf(carrierFrequency) + pattern)
        }

        companion object {
            /**
             * The list is static because Robolectric, not the test, creates the shadow instance. A
             * copy-on-write list can be appended on one thread and read on another.
             */
            val sent = CopyOnWriteArrayList<IntArray>()
        }
    }

    @Test
    fun aKeyOfTheFanPadGoesOutThroughThePhonesEmitter() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        LocalServer.start()
        // Key "2" is the one clicked below. Its string is split into the frequency (38000) and the
        // pattern (560,560,560,1690).
        LocalServer.addIrModel(5, "Fan", "b5", "Breeze", "k5", linkedMapOf("1" to "38000,900,450", "2" to "38000,560,560,560,1690"))
        val pad = Robolectric.buildActivity(FanControlActivity::class.java,
            Intent(app, FanControlActivity::class.java).putExtra("deviceId", "5").putExtra("brandId", "b5")).setup().get()
        val keys = pad.binding.recyclerView
        // The keys arrive asynchronously, so the test waits for both before touching the list.
        await { keys.adapter?.itemCount == 2 }
        keys.measure(0, 0)
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        keys.layout(0, 0, 1080, 1920)
        // Position 1 is the model's second key, "2".
        keys.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { IrEmitter.sent.isNotEmpty() }
        assertArrayEquals(intArrayOf(38000, 560, 560, 560, 1690), IrEmitter.sent[0])
    }

    /**
     * Checks before each pump, so it returns as soon as the condition holds. If the condition is
     * still false after 30 s, the final assertTrue fails the test.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
