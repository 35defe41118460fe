package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Voice interactive message controller
 *
 * Data pack format:
 * - Command 9, key 8, data length 6.
 * - The data group format is: App type (1Wechat, 2whatsapp, 3telegram) +  2-byte chat index +  2-byte message id +  1-byte operation type (1 click voice message, 2 exit chat interface).
 */
data class NordicSocialSoftVoiceMessageClickBean(
    // App type: 1 Wechat, 2 WhatsApp, 3 Telegram
    val appType: Int,
    // chat index, 2 bytes
    val chatIndex: Int,
    // message id, 2 bytes
    val messageId: Int,
    // operation type, 1 click voice message, 2 exit chat interface
    val messageOperation: Int
) : NordicBean(NordicBeanEnum.SocialSoftClickVoice) {

    companion object {
        const val APP_TYPE_WECHAT: Int = 1
        const val APP_TYPE_WHATSAPP: Int = 2
        const val APP_TYPE_TELEGRAM: Int = 3
        const val COMMAND: Int = 9
        const val KEY: Int = 8
        const val MESSAGE_OP_CLICK_VOICE: Int = 1
        const val MESSAGE_OP_LEAVE_CHAT: Int = 2
        const val BYTE_SIZE: Int = 6

        // From byte array to voice interactive message
        fun fromBytes(bytes: ByteArray): NordicSocialSoftVoiceMessageClickBean? {
            // The 6 bytes are app type at 0, chat index at 1–2, message id at 3–4 and operation at
            // 5, and any other size yields null.
            if (bytes.size != BYTE_SIZE) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
            val appType = buffer.get().toInt() and 0xFF
            // The 0xFFFF mask keeps 16-bit values unsigned, so 0x8000 reads as 32768, not -32768.
            val chatIndex = buffer.getShort().toInt() and 0xFFFF
            val messageId = buffer.getShort().toInt() and 0xFFFF
            // The operation is passed through unchecked, so values other than 1 or 2 are kept as
            // they are.
            val messageOperation = buffer.get().toInt() and 0xFF
            return NordicSocialSoftVoiceMessageClickBean(appType, chatIndex, messageId, messageOperation)
        }
    }

    // To byte array
    fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(BYTE_SIZE).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        // The short writes keep only the low 16 bits, so an index or id above 65535 wraps.
        buffer.putShort(chatIndex.toShort())
        buffer.putShort(messageId.toShort())
        buffer.put(messageOperation.toByte())
        return buffer.array()
    }
}
