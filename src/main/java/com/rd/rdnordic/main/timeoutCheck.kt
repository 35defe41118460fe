/*
 * Handles a reply timeout: a still-registered callback means no reply came, so it and its class
 * are dropped and the bean is resent. The channel value is received back either way.
 */
package com.rd.rdnordic.main

import com.rd.blelibrary.bean.BleSendBean
import com.rd.rdutils.LogUtils

//4：机器没有回应的重试机制
internal suspend fun BleMcuHelper.DefaultDataHandler.timeoutCheck(bean: BleSendBean, helper: BleMcuHelper) {
        if (callbackMap[bean.key] != null) {
            LogUtils.logDebug(helper.sendTag + " consumeQueue retry bean.key=${bean.key}")
            //timeout
            callbackMap.remove(bean.key)//重试
            classMap.remove(bean.key)
        } else {
            LogUtils.logDebug(helper.sendTag + " consumeQueue end")
        }
    channel?.receive()
}
