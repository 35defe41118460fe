/*
 * Pairs an app message with a protocol message and optional audio.
 */
package com.rd.whatsapp

data class AppMessage(
    val app: WhatsAppMessage,
    val pro: ProtocolMessage,
    val audio: AudioMessage? = null  // 可为空
)
