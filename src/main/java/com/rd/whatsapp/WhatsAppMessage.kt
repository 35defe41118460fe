/*
 * Holds one chat message parsed by Gson from the client's JSON, with snake_case keys mapped to
 * fields; the proxy sets convertMessageType after parsing and uses it to choose how the message is
 * forwarded.
 */
package com.rd.whatsapp

import com.google.gson.annotations.SerializedName

data class WhatsAppMessage(
    var convertMessageType: Long = 0L,
    @SerializedName("chat_index") val chatIndex: Int,
    @SerializedName("chat_name") val chatName: String? = null,
    @SerializedName("is_group") val isGroup: Boolean,
    @SerializedName("message_type") val messageType: Int,
    @SerializedName("message_index") val messageIndex: Int,
    @SerializedName("sender_role") val senderRole: Int,
    @SerializedName("sender_name") val senderName: String? = null,
    @SerializedName("message") val message: String,
    @SerializedName("timestamp") val timestamp: Long
)
