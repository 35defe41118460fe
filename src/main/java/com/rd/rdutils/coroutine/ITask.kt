package com.rd.rdutils.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed, delayable tasks on a coroutine scope. [map] holds the running task of each key; starting a
 * task under a key cancels the one still running under it. A task without a key gets a key of its own.
 */
interface ITask {
    val map: ConcurrentHashMap<String, Job>
    val scope: CoroutineScope

    fun doIt(
        key: String = TaskProxy.uniqueKey(),
        delayLong: Long = 0,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: suspend () -> Unit
    )
}
