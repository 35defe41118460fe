/*
 * Turns emoji ids from the watch into one text message and sends it to the chat. Nothing happens
 * when the service has no WhatsApp proxy or client.
 */
package com.rd.rdbluetooth.main

import com.rd.rdbluetooth.bean.SocialSoftSendEmojiBean
import com.rd.rdutils.LogUtils
import com.rd.whatsapp.EmojiMapping

internal class SocialSoftEmojiSendTask(
    private val service: BluetoothLeService,
    private val bean: SocialSoftSendEmojiBean
) {
    fun run() {
        service.whatsAppProxy?.client?.let {
            var message = ""
            // Emoji strings are joined in emojiIds order with no separator. An empty list sends an
            // empty message.
            for (messageId in bean.emojiIds) {
                message += EmojiMapping.getEmojiById(messageId)
            }
            LogUtils.logDebug("send emoji = $message")
            try {
                it.sendTextMessageToChat(bean.chatIndex.toLong(), message)
            } catch (e: Exception) {
                LogUtils.logDebug("sendTextMessageToChat error = $e")
            }
        }
    }
}
