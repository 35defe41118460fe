/*
 * Schedules named delayed coroutines on the main dispatcher and keeps each live job in a map by
 * task ID, so one task or all of them can be cancelled; finished jobs remove only their own entry,
 * and shutdown cancels the scope itself.
 */
package com.rd.tengfei.ui.base.vm

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**披着viewModel外衣的jam类而已*/
class GlobalViewModel {
    private val scope = CoroutineScope(Dispatchers.Main)
    private val jobs = ConcurrentHashMap<String, Job>() // 任务ID->任务映射

    /**取消所有任务*/
    fun cancelAll() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }

    /**取消指定任务*/
    fun cancelTask(taskId: String) {
        jobs[taskId]?.cancel()
        jobs.remove(taskId)
    }

    /**销毁，不可再用*/
    fun shutdown() {
        scope.cancel()
        jobs.clear()
    }

    /**
     * 启动延迟任务（支持取消和清空）
     * @param taskId 任务唯一标识
     * @param delayMillis 延迟时间（毫秒）
     * @param cancelIfExists 是否在启动时取消同名任务
     * */
    fun launchDelayedTask(
        taskId: String,
        delayMillis: Long,
        cancelIfExists: Boolean = true,
        task: suspend () -> Unit,
    ) {
        // 取消同名任务
        if (cancelIfExists) cancelTask(taskId)

        // The two-argument remove on completion drops the entry only while it still maps to this
        // job, so a newer task launched under the same ID stays tracked.
        val job = scope.launch {
            delay(delayMillis)
            task()
            // 执行完成后清理（只移除自己）
            coroutineContext[Job]?.let { jobs.remove(taskId, it) }
        }.also { launched ->
            jobs[taskId] = launched
            // 只移除自己，避免误删同名的新任务
            launched.invokeOnCompletion { jobs.remove(taskId, launched) }
        }

    }

}
