package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Text & Symbol & String data
 *
 * Data pack format:
 * - Command 9, key 6, dynamic data length.
 * - The data group format is: App type (1wechat, 2whatsapp, 3telegram)+  2-byte chat index +  data byte length +  data content, where the data length value occupies 2 bytes.
 */
data class NordicSocialSoftSendTextBean(
    // App type: 1=wechat，2=whatsapp，3=telegram
    val appType: Int,
    // Chat index, 2 byte
    val chatIndex: Int,
    // Message length, 2 byte
    val messageLen: Int,
    // Message text, written as UTF-8 bytes
    val message: String
) : NordicBean(NordicBeanEnum.SocialSoftSendText) {

    companion object {
        const val APP_TYPE_WECHAT: Int = 1
        const val APP_TYPE_WHATSAPP: Int = 2
        const val APP_TYPE_TELEGRAM: Int = 3
        const val COMMAND: Int = 9
        const val KEY: Int = 6

        // From byte array to text data
        fun fromBytes(bytes: ByteArray): NordicSocialSoftSendTextBean? {
            // Five header bytes are app type, chat index and length, so an empty message is
            // accepted.
            if (bytes.size < 5) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
            val appType = buffer.get().toInt() and 0xFF
            val chatIndex = buffer.getShort().toInt() and 0xFFFF
            val messageLen = buffer.getShort().toInt() and 0xFFFF
            // Every byte after the header is taken as the message, whatever the length field says.
            val messageBytes = ByteArray(buffer.remaining())
            buffer.get(messageBytes)
            val message = try {
                String(messageBytes, Charsets.UTF_8)
            } catch (e: Exception) {
                null
            } ?: return null
            return NordicSocialSoftSendTextBean(appType, chatIndex, messageLen, message)
        }
    }

    // To byte array
    fun toBytes(): ByteArray {
        // Message byte
        val messageBytes = message.toByteArray(Charsets.UTF_8)
        // The header is 5 bytes plus the UTF-8 size, so "hi" gives 7 bytes and "é" alone gives 7
        // as well, because it encodes to 2 bytes.
        val totalLength = 1 + 2 + 2 + messageBytes.size
        val buffer = ByteBuffer.allocate(totalLength).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        // Only the low 16 bits are written, so indexes above 65535 wrap.
        buffer.putShort(chatIndex.toShort())
        // Message byte length
        buffer.putShort(messageBytes.size.toShort())
        // The length written is the encoded byte count, not messageLen or the character count.
        buffer.put(messageBytes)
        return buffer.array()
    }
}
