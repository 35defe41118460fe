/*
 * Runs coroutine tasks in an injected scope in three ways: straight away, after a delay under a
 * string id, or through a serial pipeline. Delayed jobs sit in a concurrent map and leave it when
 * they finish or are cancelled, but only if the map still holds that same job. dynamicTaskFlow
 * waits out its delay and then hands a Task to a consumer, which sends it over an unbuffered
 * channel. A channelFlow relays each Task to one collector coroutine, and that coroutine runs the
 * blocks one at a time. bindScope must be called before any launch, because every path reads the
 * lateinit scope provider.
 */
package com.rd.tengfei.ui.chatgpt

import androidx.annotation.Keep
import com.rd.rdutils.LogUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class DelayTaskProxy : IDelayTask {
    private val jobs = ConcurrentHashMap<String, Job>()
    private lateinit var scopeProvider: () -> CoroutineScope  // 注入全局scope
    private var taskChannel: Channel<Task>? = null

    private var taskFlow: Flow<Task>? = null

    private var taskConsumer: ((Task) -> Unit)? = null
    private var pipelineJob: Job? = null

    override fun launchTask(
        context: CoroutineDispatcher,
        task: suspend () -> Unit
    ) {
        scopeProvider().launch(context) {
            task()
        }
    }

    /**
     * 延迟 delayCommit 毫秒后将任务提交到串行执行管道
     */
    @Keep
    override fun dynamicTaskFlow(taskName: String, delayCommit: Long, block: () -> Unit) {
        // The pipeline is rebuilt whenever any part of it is missing or dead, for example after
        // cancelAllTasks nulled the channel. closeTaskChannel clears what is left first, so the
        // null check in initTaskPipeline lets fresh parts be created.
        if (!isTaskChannelAvailable()) {
            closeTaskChannel()
            initTaskPipeline()
        }
        // Blocks run in the order they are submitted, not the order of the calls. A call with 500
        // ms followed by one with 100 ms runs the second block first. If the pipeline is torn down
        // during the delay, taskConsumer is null and the task is dropped.
        launchDelayedTaskOn("", delayCommit, false, Dispatchers.IO) {
            LogUtils.logDebug("submitTask name = $taskName")
            // The Task id is the wall-clock time at submission, not the time of the call.
            taskConsumer?.invoke(Task(System.currentTimeMillis(), taskName, block))
        }
    }


    override fun launchDelayedTaskOn(
        taskId: String,
        delayMillis: Long,
        cancelIfExists: Boolean,
        context: CoroutineDispatcher,
        task: suspend () -> Unit
    ) {
        // 如果需要取消已存在的同ID任务
        if (cancelIfExists) {
            cancelTask(taskId)
        }

        val job = scopeProvider().launch(context) {
            delay(delayMillis)
            task()
            // 任务完成后自动从map中移除（只移除自己）
            coroutineContext[Job]?.let { jobs.remove(taskId, it) }
        }

        // A second job with the same id replaces the first here without cancelling it. The older
        // job's later removal then does nothing, because remove(key, value) only matches its own
        // entry.
        jobs[taskId] = job

        // 监听Job结束（完成或取消）后从map中移除
        job.invokeOnCompletion {
            removeJobOnCompletion(taskId, job)
        }
    }

    override fun cancelAllTasks() {
        LogUtils.logDebug("dynamicTaskFlowClose")
        // pipelineJob keeps its reference, but the nulled channel makes the availability check
        // fail, so the next dynamicTaskFlow rebuilds. Keyed delayed jobs in the map are left
        // alone.
        pipelineJob?.cancel() // 取消任务消费管道
        taskChannel?.close() // 释放任务消费管道
        taskChannel = null
        taskFlow = null
        taskConsumer = null
    }

    override fun clearTasks() {
    }


    override fun shutdown() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }


    override fun cancelTask(taskId: String) {
        jobs[taskId]?.cancel()
        jobs.remove(taskId)
    }

    override fun bindScope(scope: () -> CoroutineScope) {
        this.scopeProvider = scope
    }

    // 取消全局 Scope 中的所有任务
    fun cancelScope() {
        // Once the scope is cancelled, the availability check reports false, and jobs launched in
        // that scope afterwards are cancelled at once.
        scopeProvider().cancel()
        jobs.clear()  // 清空任务映射
    }

    private fun removeJobOnCompletion(taskId: String, job: Job) {
        jobs.remove(taskId, job)
    }

    private fun initTaskPipeline() {
        if (taskChannel == null) {
            // 1. 无缓冲Channel，发送方挂起直到任务被接收
            val channel = Channel<Task>()
            taskChannel = channel


            taskFlow = channelFlow {
                LogUtils.logDebug("taskChannel task")
                try {
                    // 2. 将Channel中的任务依次转发到Flow
                    for (action in channel) {
                        if (!isActive) break // 跟随生产者Scope状态
                        LogUtils.logDebug("taskChannel task name = ${action.name}")
                        send(action)
                    }
                } catch (e: Exception) {
                    LogUtils.logErrorMessage("channelFlow 异常：${e.message}")
                }
            }

            taskConsumer = { task ->
                dispatchTask(channel, task)
            }
            // 消费者协程：按顺序逐个执行任务
            pipelineJob = scopeProvider().launch(Dispatchers.IO) {
                taskFlow?.collect { action ->
                    if (!isActive) return@collect
                    LogUtils.logDebug("taskFlow collect name = ${action.name}")
                    // Catching here keeps one failing block from ending the collector, which would
                    // make the pipeline unavailable and force a rebuild.
                    try {
                        action.block()
                    } catch (e: Exception) {
                        LogUtils.logErrorMessage("执行任务异常：${e.message}")
                    }
                }
            }
        }
    }

    private fun dispatchTask(channel: Channel<Task>, task: Task) {
        // runBlocking holds the submitting IO thread until the collector accepts the task. While a
        // long block runs, every further pending submission ties up a thread.
        runBlocking {
            // 检查Channel是否已关闭/取消
            if (!isTaskChannelAvailable()) {
                LogUtils.logErrorMessage("提交任务失败：taskChannel已不可用")
                return@runBlocking
            }
            try {
                // 3. 提交任务，阻塞调用线程直到任务被接收
                channel.send(task)
                LogUtils.logDebug("taskChannel send name = ${task.name}")
            } catch (e: Exception) {
                // 捕获Channel关闭/取消导致的异常
                LogUtils.logErrorMessage("发送任务到Channel异常：${e.message}")
            }
        }
    }

    private fun isTaskChannelAvailable(): Boolean {
        val channel = taskChannel ?: return false
        val job = pipelineJob ?: return false
        // 1. 全局Scope未取消
        if (!scopeProvider().isActive) {
            LogUtils.logErrorMessage("taskChannel 不可用：全局scope已取消")
            return false
        }
        // 2. Channel未关闭/取消
        if (channel.isClosedForSend) {
            LogUtils.logErrorMessage("taskChannel 不可用：Channel已关闭")
            return false
        }
        // 3. 消费者Job未取消/完成
        if (job.isCancelled || job.isCompleted) {
            LogUtils.logErrorMessage("taskChannel 不可用：任务消费Job已终止")
            return false
        }
        return true
    }

    private fun closeTaskChannel() {
        taskChannel?.let { channel ->
            // 仅关闭未关闭的Channel，避免重复close
            if (!channel.isClosedForSend) {
                channel.close()
                LogUtils.logDebug("已关闭无效的taskChannel")
            }
        }
        pipelineJob?.cancel()

        taskChannel = null
        taskFlow = null
        taskConsumer = null
        // Nulling pipelineJob as well makes the availability check fail until initTaskPipeline
        // runs again.
        pipelineJob = null
    }

    /**
     * 任务数据类
     */
    @Keep
    data class Task(
        val id: Long,                       // 任务ID
        val name: String,
        val block: () -> Unit
    )
}
