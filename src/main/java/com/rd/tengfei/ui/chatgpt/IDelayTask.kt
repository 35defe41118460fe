/*
 * A contract for running coroutine tasks on a chosen dispatcher, either at once or after a delay
 * under a task ID, with cancellation by ID or of all tasks; the scope comes in as a provider
 * through bindScope.
 */
package com.rd.tengfei.ui.chatgpt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface IDelayTask {
    fun launchTask(
        context: CoroutineDispatcher = Dispatchers.Main,
        task: suspend () -> Unit,
    )

    fun dynamicTaskFlow(
        taskName: String,
        delayCommit: Long,
        block: () -> Unit
    )

    /**
     * The defaults run on Main and replace a task with the same ID; the suppression hides the
     * IDE's same-value parameter warning.
     */
    @Suppress("SameParameterValue")
    fun launchDelayedTaskOn(
        taskId: String,
        delayMillis: Long,
        cancelIfExists: Boolean = true,
        context: CoroutineDispatcher = Dispatchers.Main,
        task: suspend () -> Unit
    )

    /**取消当前所有的任务*/
    fun cancelAllTasks()
    /**清空之前存储的tag*/
    fun clearTasks()
    /**关闭自己处理*/
    fun shutdown()
    /**取消任务通过tag*/
    fun cancelTask(taskId: String)
    /**绑定周期外部自己处理了*/
    fun bindScope(coroutineScope: () -> CoroutineScope)
}
