/*
 * Launches each block as a coroutine on the provider's current scope and keeps its Job in map
 * until the job completes.
 */
package com.rd.rdutils.coroutine

import com.rd.rdutils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException

/** [ITask] on the scope the provider hands out (asked each time, so a renewed scope is used). */
class TaskProxy(private val scopeProvider: () -> CoroutineScope) : ITask {
    companion object {
        private val counter = AtomicLong()

        fun uniqueKey(): String = "task-" + counter.incrementAndGet()
    }

    override val map = ConcurrentHashMap<String, Job>()

    override val scope: CoroutineScope
        get() = scopeProvider()

    override fun doIt(key: String, delayLong: Long, dispatcher: CoroutineDispatcher, block: suspend () -> Unit) {
        map.remove(key)?.cancel()
        val job = scope.launch(dispatcher) {
            try {
                if (delayLong > 0) delay(delayLong)
                block()
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation from being logged as a failure; a job cancelled
                // during the delay skips its block.
                throw e
            } catch (e: Throwable) {
                LogUtils.logErrorMessage("TaskProxy task $key failed: $e")
            }
        }
        map[key] = job
        // remove(key, job) leaves a newer job under the same key in place; a handler added to an
        // already finished job runs at once, so the entry is still removed.
        job.invokeOnCompletion { map.remove(key, job) }
    }
}
