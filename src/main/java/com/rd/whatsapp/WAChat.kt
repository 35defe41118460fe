/*
 * Read-only record of a chat's name and its numeric, conversation, raw and alternate ids.
 */
package com.rd.whatsapp

data class WAChat(
    val chatId: Int,

    val chatName: String,

    val conversationID: String,

    val chatRawId: String,

    val alterChatIds: List<String>,

    val m: WhatsAppMessage,
)
