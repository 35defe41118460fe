package com.rd.tengfei.ui.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks launched jobs by taskId so a newer launch can replace an older one, and all tracked jobs
 * are cancelled in onCleared.
 */
open class BaseTaskViewModel : ViewModel() {

    companion object {
        private const val TAG = "BaseTaskViewModel"
    }

    /** 协程作用域（viewModelScope） */
    val scope = viewModelScope

    /** 可取消的任务集合（key -> Job） */
    private val taskJobs: ConcurrentHashMap<String, Job> = ConcurrentHashMap<String, Job>()

    /**
     * 启动延迟任务（支持取消）
     * @param taskId 任务唯一标识
     * @param delayMillis 延迟时间（毫秒，0=立即执行）
     * @param cancelIfExists 是否取消同taskId的旧任务（默认true）
     * @param context 协程调度器（默认Main）
     * @param task 延迟后执行的任务
     */
    fun launchDelayedTask(
        taskId: String,
        delayMillis: Long,
        cancelIfExists: Boolean = true,
        context: CoroutineDispatcher = Dispatchers.Main,
        task: suspend () -> Unit
    ) {
        // 取消同taskId的旧任务
        if (cancelIfExists) {
            // With cancelIfExists false the earlier job keeps running, but the map then tracks
            // only the new one.
            cancelTask(taskId)
        }

        // 启动协程
        val job = scope.launch(context) {
            // 延迟执行
            if (delayMillis > 0) {
                delay(delayMillis)
            }
            // 执行任务
            task()
            // 任务完成后移除（自动清理）
            coroutineContext[Job]?.let { taskJobs.remove(taskId, it) }
        }

        // 保存任务到集合
        taskJobs[taskId] = job

        // 任务取消/完成后自动移除（仅当集合中仍是该任务时）
        job.invokeOnCompletion {
            // The two-argument remove deletes the entry only if it still maps to this job, so a
            // cancelled old job cannot evict its replacement.
            taskJobs.remove(taskId, job)
        }
    }

    /**
     * 启动无延迟任务（支持取消，简化版）
     * @param taskId 任务唯一标识
     * @param cancelIfExists 是否取消同taskId的旧任务
     * @param context 协程调度器
     * @param task 执行的任务
     */
    fun launchKeyedTask(
        taskId: String,
        cancelIfExists: Boolean = true,
        context: CoroutineDispatcher = Dispatchers.Main,
        task: suspend () -> Unit
    ) {
        launchDelayedTask(taskId, 0L, cancelIfExists, context, task)
    }

    /**
     * 取消指定任务
     * @param taskId 任务唯一标识
     */
    fun cancelTask(taskId: String) {
        // Cancels before removing; an unknown taskId is ignored.
        taskJobs[taskId]?.cancel()
        taskJobs.remove(taskId)
    }

    /**
     * 取消所有任务
     */
    fun cancelAllTasks() {
        taskJobs.values.forEach { it.cancel() }
        taskJobs.clear()
    }

    /**
     * 启动普通协程任务（无taskId，不支持取消）
     * @param context 协程调度器
     * @param task 执行的任务
     */
    fun launchTask(context: CoroutineDispatcher = Dispatchers.Main, task: suspend () -> Unit) {
        // Not stored in taskJobs, so cancelTask cannot reach it; it ends only when viewModelScope
        // is cancelled.
        scope.launch(context) { task() }
    }

    override fun onCleared() {
        super.onCleared()
        // 销毁时取消所有任务
        cancelAllTasks()
    }
}
