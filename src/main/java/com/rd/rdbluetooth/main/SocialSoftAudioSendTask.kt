/*
 * Sends the bytes of a recorded voice clip to the chat named by the bean's chatIndex through the
 * WAClient.
 */
package com.rd.rdbluetooth.main

import RenreVio.WAClient
import com.rd.rdbluetooth.bean.SocialSoftVoiceRequestBean
import com.rd.rdutils.LogUtils

internal class SocialSoftAudioSendTask(
    private val client: WAClient,
    private val bean: SocialSoftVoiceRequestBean,
    private val data: ByteArray
) {
    fun run() {
        try {
            LogUtils.logDebug("sendAudioMessage")
            // chatIndex is widened to Long for the client. Exceptions are caught and logged, so
            // they never reach the caller.
            client.sendAudioMessageToChat(bean.chatIndex.toLong(), data)
            LogUtils.logDebug("sendAudioMessage 1")
        } catch (e: Exception) {
            LogUtils.logDebug("sendAudioMessage failed: $e")
        }
    }
}
