package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Obtain audio resources
 *
 * Data pack format:
 * - Command 9, key 7, data length 5.
 * - The data group format is: App type (1 Wechat, 2 WhatsApp, 3 Telegram) +  2-byte chat index +  audio usage type (1 normal voice message, 2 ASR) +  audio operation type (1 Start Recording, 2 Stop Recording, 3 Cancel Recording).
 */
data class NordicSocialSoftVoiceRequestBean(
    // App type: 1 Wechat, 2 WhatsApp, 3 Telegram
    val appType: Int,
    // Chat index, 2 byte
    val chatIndex: Int,
    // Audio usage type, 1 normal voice message, 2 ASR
    val audioUsage: Int,
    // Audio operation type: 1 Start Recording, 2 Stop Recording, 3 Cancel Recording
    val audioOperationType: Int
) : NordicBean(NordicBeanEnum.SocialSoftSendVoice) {

    companion object {
        const val APP_TYPE_WECHAT: Int = 1
        const val APP_TYPE_WHATSAPP: Int = 2
        const val APP_TYPE_TELEGRAM: Int = 3
        const val COMMAND: Int = 9
        const val KEY: Int = 7
        const val AUDIO_USAGE_SEND_VOICE: Int = 1
        const val AUDIO_USAGE_ASR: Int = 2
        const val AUDIO_OP_START: Int = 1
        const val AUDIO_OP_END: Int = 2
        const val AUDIO_OP_CANCEL: Int = 3
        const val BYTE_SIZE: Int = 5

        // From byte array to acquisition audio resources
        fun fromBytes(bytes: ByteArray): NordicSocialSoftVoiceRequestBean? {
            // The 5 bytes are app type at 0, chat index at 1–2, usage at 3 and operation at 4, and
            // any other size yields null.
            if (bytes.size != BYTE_SIZE) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
            val appType = buffer.get().toInt() and 0xFF
            val chatIndex = buffer.getShort().toInt() and 0xFFFF
            // The usage and operation bytes are not checked against the defined constants.
            val audioUsage = buffer.get().toInt() and 0xFF
            val audioOperationType = buffer.get().toInt() and 0xFF
            return NordicSocialSoftVoiceRequestBean(appType, chatIndex, audioUsage, audioOperationType)
        }
    }

    // To byte array
    fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(BYTE_SIZE).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        // The chat index sits between two single bytes, so writing it as a short keeps usage at
        // offset 3 to match fromBytes.
        buffer.putShort(chatIndex.toShort())
        // Each single-byte field keeps only its low 8 bits.
        buffer.put(audioUsage.toByte())
        buffer.put(audioOperationType.toByte())
        return buffer.array()
    }

}
