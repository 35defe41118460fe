/*
 * Exercises the shared app coroutine scope and the keyed task proxy. One test launches a failing
 * task beside a working one and checks that the work runs off the main thread while the result is
 * delivered on it. The other starts two tasks under one key and checks that only the second runs
 * and that the key map empties afterwards.
 */
package com.rd.rdutils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.rd.rdutils.coroutine.TaskProxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Work launched on the app scope runs off the main thread and hands its result back to it; a failure stays in its task. */
@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    /**
     * Sleeps, then idles the main looper so that results posted to it are delivered. It returns
     * quietly after 30 seconds.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            if (check()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun resultComesBackOnMainAfterFailedSibling() {
        val scope = AndroidScope.getInstance().scope
        // The failing task goes first; the result below arriving at all shows that its failure did
        // not cancel the shared scope.
        scope.launchTask { error("boom") }
        // Starts true, so it can only become false if the work block actually ran off the main
        // thread.
        var workOnMain = true
        var result: String? = null
        scope.launchWithResult({
            workOnMain = Looper.myLooper() == Looper.getMainLooper()
            "sum"
        }) { result = it + "@" + (Looper.myLooper() == Looper.getMainLooper()) }
        waitFor { result != null }
        assertFalse(workOnMain)
        assertEquals("sum@true", result)
    }

    @Test
    fun taskUnderSameKeyReplacesRunningOne() {
        val tasks = TaskProxy { AndroidScope.getInstance().scope }
        val ran = mutableListOf<String>()
        tasks.doIt("sync", 200) { ran.add("first") }
        // Started under the same key before the first task's 200 ms delay ends, so it replaces
        // that task.
        tasks.doIt("sync", 0) { ran.add("second") }
        waitFor { tasks.map.isEmpty() }
        // Waits past the first task's 200 ms delay, so a first task that had not been cancelled
        // would have added its entry by now.
        Thread.sleep(300)
        assertEquals(listOf("second"), ran)
        assertTrue(tasks.map.isEmpty())
    }
}
