/*
 * Serializes a new-message notification into the big-endian layout described in the doc comment.
 * Only toBytes is provided. Both length fields are computed from the UTF-8 encodings of chatName
 * and message, so the stored chatNameLen and messageLen are never written.
 */
package com.rd.rdnordic.bean.agreement

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 社交软件新消息通知 bean
 * 格式（大端序）：
 * AppType (1字节)
 * ChatIndex (2字节)
 * ChatSenderNameLen (1字节)
 * ChatSenderName (UTF-8)
 * MsgSenderID (2字节)
 * MsgID (2字节)
 * MsgType (1字节)
 * MsgLen (2字节) -- MsgInfo字节数
 * MsgInfo (UTF-8)
 * AudioDurationSecond (2字节)
 */
data class NordicSocialSoftNewMessageBean(
    val appType: Int,
    val chatIndex: Int,
    val chatNameLen: Int,
    val chatName: String,
    val senderId: Int,
    val messageId: Int,
    val messageType: Int,
    val messageLen: Int,
    val message: String,
    val audioDurationSecond: Int
) {
    companion object {
        const val COMMAND = 0x09
        const val KEY = 0x04

        const val APP_TYPE_WECHAT = 0x01
        const val APP_TYPE_WHATSAPP = 0x02
        const val APP_TYPE_TELEGRAM = 0x03

        const val MESSAGE_TYPE_TEXT = 0x01
        const val MESSAGE_TYPE_IMAGE = 0x02
        const val MESSAGE_TYPE_VIDEO = 0x03
        const val MESSAGE_TYPE_AUDIO = 0x04
        const val MESSAGE_TYPE_STICKER = 0x05
        const val MESSAGE_TYPE_FILE = 0x06
    }

    fun toBytes(): ByteArray {
        val chatNameBytes = chatName.toByteArray(Charsets.UTF_8)
        val messageBytes = message.toByteArray(Charsets.UTF_8)
        // The fixed fields take 13 bytes, so a 6-byte name and a 20-byte message give 39 bytes.
        val buffer = ByteBuffer.allocate(1 + 2 + 1 + chatNameBytes.size + 2 + 2 + 1 + 2 + messageBytes.size + 2)
            .order(ByteOrder.BIG_ENDIAN)

        buffer.put(appType.toByte())
        buffer.putShort(chatIndex.toShort())
        // One byte holds the name length, so only the low eight bits of the size are written, and
        // 300 becomes 44.
        buffer.put(chatNameBytes.size.toByte())
        buffer.put(chatNameBytes)
        buffer.putShort(senderId.toShort())
        buffer.putShort(messageId.toShort())
        buffer.put(messageType.toByte())
        buffer.putShort(messageBytes.size.toShort())
        buffer.put(messageBytes)
        // Audio duration is appended for every message type, not just MESSAGE_TYPE_AUDIO.
        buffer.putShort(audioDurationSecond.toShort())

        return buffer.array()
    }
}
