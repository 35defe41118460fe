package com.rd.tengfei.ui.chatgpt

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * Base of the handles (chat, translate, dials, sport): the tasks a handle starts run in the scope
 * its owner provides (a ViewModel's or a manager's), under a job of the handle's own, so that the
 * handle can cancel its tasks without cancelling its owner's.
 */
abstract class TaskHandle(private val scopeFactory: () -> CoroutineScope) {

    private var tasks: Job? = null

    /** The owner's scope with this handle's task job; every task of the handle starts here. */
    protected fun scope(): CoroutineScope {
        val owner = scopeFactory()
        val current = tasks
        val job = if (current != null && current.isActive) current
        else SupervisorJob(owner.coroutineContext[Job]).also { tasks = it }
        return CoroutineScope(owner.coroutineContext + job)
    }

    protected fun scopeProvider(): CoroutineScope = scope()

    protected fun getScope(): () -> CoroutineScope = { scope() }

    /** Cancels the running tasks; the handle can start new ones afterwards. */
    protected fun cancelTasks() {
        tasks?.cancelChildren()
    }

    protected fun cancelJobs() = cancelTasks()

    protected fun cancelAll() = cancelTasks()

    protected fun cancelAllJobs() = cancelTasks()

    /** Lets go of the task job; tasks started later get a new one. */
    protected fun clearTasks() {
        tasks?.cancel()
        tasks = null
    }

    protected fun clearAll() = clearTasks()

    /** The stored settings of the bound watch. */
    protected fun getBleSpUtils(): BleSpUtils = BleSpUtils.getInstance()

    /** The current device event (null before a watch connects). */
    protected fun getDeviceEvent(): ChangesDeviceEvent? = DeviceEventCenter.getInstance().changesDeviceEvent
}
