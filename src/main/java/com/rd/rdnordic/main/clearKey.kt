/*
 * Removes every queued bean with the given key while a sender job is active, first consuming the
 * head bean if it still awaits a reply.
 */
package com.rd.rdnordic.main

import com.rd.rdutils.LogUtils

internal suspend  fun BleMcuHelper.DefaultDataHandler.clearKey(helper: BleMcuHelper, key: String) {
    LogUtils.logDebug("clearKey key=$key")

    if (putQueueJob == null || putQueueJob?.isActive == false)
        return
    //如果已经发送了数据
    if (callbackMap[key] != null) {
        LogUtils.logDebug("clearKey receive() key=$key")
        if (queue.peek()?.key  == key) {
            consumeQueue(helper, key,"clearKey")
        }
    }
    queue.forEach {
        LogUtils.logDebug("clearKey data has:${it.key}")
    }
    queue.removeIf {
        it.key == key
    }
}
