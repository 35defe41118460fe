/*
 * Suspends 10 milliseconds without blocking the thread, logs, then runs block synchronously.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdutils.LogUtils
import kotlinx.coroutines.delay

/**
 *      延时后执行推送任务
 */
internal suspend fun pushTask(block: () -> Unit) {
    delay(10L)
    LogUtils.logDebug("startPush start")
    block()
}
