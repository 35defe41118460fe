/*
 * Finishes the head bean: cancels its timeout, polls it, drops the key's callback and class, and
 * receives from channel to match the send putQueue made.
 */
package com.rd.rdnordic.main

import com.rd.rdutils.LogUtils

//2：消费一个
internal suspend fun BleMcuHelper.DefaultDataHandler.consumeQueue(helper: BleMcuHelper, key: String, msg: String): Int? {
    timeoutJob?.cancel()
    val bean = queue.poll()
    LogUtils.logDebug(helper.sendTag + " consumeQueue key=${bean?.key} msg=$msg")
    val function = callbackMap.remove(key)
    val c = classMap.remove(key)
    return channel?.receive()
}
