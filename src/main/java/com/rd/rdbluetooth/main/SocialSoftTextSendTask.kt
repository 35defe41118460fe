/*
 * Sends the watch's text to the chat at the bean's chatIndex. Without a proxy or client, run does
 * nothing.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftSendTextBean
import com.rd.rdutils.LogUtils

internal class SocialSoftTextSendTask(
    private val service: BluetoothLeService,
    private val bean: SocialSoftSendTextBean
) {
    fun run() {
        service.whatsAppProxy?.client?.let { memberClient ->
            LogUtils.logDebug("send message = ${bean.message}")
            try {
                // Send errors are logged and dropped, so no failure is reported back from this
                // task.
                memberClient.sendTextMessageToChat(bean.chatIndex.toLong(), bean.message)
            } catch (e: Exception) {
                LogUtils.logDebug("sendTextMessageToChat error = $e")
            }
        }
    }
}
