/*
 * Posts a SalahEvent to EventDispatcher about once a minute while the calling coroutine is active,
 * and skips the post in any minute where calculateSalahEvent returns null.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.event.SalahEvent
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun BluetoothLeService.updateSalahEvent() {
    // Cancelling the coroutine ends the loop, either at this check or when delay throws
    // CancellationException.
    while (coroutineContext.isActive) {
        LogUtils.logDebug("BluetoothLeService updateSalahEvent 1")
        val event: SalahEvent? = calculateSalahEvent()
        event?.let {
            LogUtils.logDebug("BluetoothLeService updateSalahEvent 2")
            EventDispatcher.getInstance().post(it)
        }
        delay(60000) // 每分钟执行一次任务
    }
}
