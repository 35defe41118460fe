/*
 * Parses and builds a big-endian payload of one app-type byte, a two-byte chat index, a two-byte
 * byte count and UTF-8 text. fromBytes reads it into the data class and returns null for a short
 * buffer or a count mismatch. toBytes writes the same layout but takes the count from the encoded
 * text rather than from messageLength.
 */
package com.rd.rdnordic.bean.agreement

import com.rd.rdutils.LogUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class NordicSocialSoftAsrResultBean(
    val appType: Int,
    val chatIndex: Int,
    val messageLength: Int,
    val messageText: String
) {
    companion object {
        const val COMMAND = 0x09
        const val KEY = 0x09

        const val APP_TYPE_WECHAT = 0x01
        const val APP_TYPE_WHATSAPP = 0x02
        const val APP_TYPE_TELEGRAM = 0x03

        fun fromBytes(bytes: ByteArray): NordicSocialSoftAsrResultBean? {
            // Five bytes is the fixed header (1 + 2 + 2), so a buffer of exactly five yields an
            // empty message only when messageLength is 0.
            if (bytes.size < 5) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)

            val appType = buffer.get().toInt() and 0xFF
            // Masking with 0xFFFF keeps the index unsigned, so bytes 0xFF 0xFF read as 65535
            // rather than -1.
            val chatIndex = buffer.short.toInt() and 0xFFFF
            val messageLength = buffer.short.toInt() and 0xFFFF

            // Every byte after the header is taken as text, so trailing extra bytes make the size
            // differ from messageLength.
            val messageBytes = ByteArray(buffer.remaining())
            buffer.get(messageBytes)

            val messageText = try {
                val text = String(messageBytes, Charsets.UTF_8)
                // messageLength is compared with the UTF-8 byte count. A mismatch or decode
                // error makes fromBytes return null.
                if (messageBytes.size != messageLength) {
                    LogUtils.logDebug(
                        "NordicSocialSoftSendTextBean fromBytes: 字节数不匹配，预期 $messageLength，实际 ${messageBytes.size}"
                    )
                    null
                } else text
            } catch (e: Exception) {
                null
            }

            return messageText?.let {
                NordicSocialSoftAsrResultBean(
                    appType = appType,
                    chatIndex = chatIndex,
                    messageLength = messageLength,
                    messageText = it
                )
            }
        }
    }

    fun toBytes(): ByteArray {
        val messageBytes = messageText.toByteArray(Charsets.UTF_8)
        val buffer = ByteBuffer.allocate(5 + messageBytes.size).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        buffer.putShort(chatIndex.toShort())
        // The length field is recomputed from the UTF-8 encoding, so "é" writes 2 and the stored
        // messageLength is not used here.
        buffer.putShort(messageBytes.size.toShort())
        buffer.put(messageBytes)
        return buffer.array()
    }
}
