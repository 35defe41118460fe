package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import com.rd.rdutils.LogUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Emoji data
 *
 * Data pack format:
 * - Command 9, key 5, dynamic data length.
 * - The data group format is: App type (1 Wechat, 2 WhatsApp, 3 Telegram) +  2-byte chat index +  emoji count +  emoji data, where the emoji id value occupies 2 bytes.
 */
data class NordicSocialSoftSendEmojiBean(
    // app type: 1 Wechat, 2 WhatsApp, 3 Telegram
    val appType: Int,
    // chat index: 2 bytes
    val chatIndex: Int,
    // emoji data count: 1 byte
    val emojiCount: Int,
    // emoji IDs, 2 bytes each when written
    val emojiIds: List<Int>
) : NordicBean(NordicBeanEnum.SocialSoftSendEmoji) {

    companion object {
        const val APP_TYPE_WECHAT: Int = 1
        const val APP_TYPE_WHATSAPP: Int = 2
        const val APP_TYPE_TELEGRAM: Int = 3
        const val COMMAND: Int = 9
        const val KEY: Int = 5

        // From byte array to emoji data
        fun fromBytes(bytes: ByteArray): NordicSocialSoftSendEmojiBean? {
            // The 4-byte header is app type, 2-byte chat index and count, so a header with a zero
            // count is accepted.
            if (bytes.size < 4) {
                LogUtils.logErrorTaggedForce(
                    "NordicSocialSoftSendEmojiBean",
                    "Invalid byte array length: expected at least 4 bytes, but got ${bytes.size}"
                )
                return null
            }
            // Big-endian, so the chat index is read high byte first: bytes 0x01 0x02 give 258.
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
            // Masking turns the signed byte into 0..255, so a value such as 0xFF reads as 255
            // rather than -1.
            val appType = buffer.get().toInt() and 0xFF
            val chatIndex = buffer.getShort().toInt() and 0xFFFF
            val emojiCount = buffer.get().toInt() and 0xFF
            if (buffer.remaining() != emojiCount * 2) {
                LogUtils.logErrorTaggedForce(
                    "NordicSocialSoftSendEmojiBean",
                    "Invalid byte array length: expected ${emojiCount * 2} bytes for emoji IDs, but got ${buffer.remaining()}"
                )
                return null
            }
            val emojiIds = mutableListOf<Int>()
            for (i in 0 until emojiCount) {
                emojiIds.add(buffer.getShort().toInt() and 0xFFFF)
            }
            return NordicSocialSoftSendEmojiBean(appType, chatIndex, emojiCount, emojiIds)
        }
    }

    // To byte array
    fun toBytes(): ByteArray {
        // The header takes 4 bytes plus 2 per emoji id, so 3 ids give 4 + 6 = 10 bytes.
        val totalLength = 1 + 2 + 1 + emojiIds.size * 2
        val buffer = ByteBuffer.allocate(totalLength).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        buffer.putShort(chatIndex.toShort())
        // The count comes from the list size, not from emojiCount, so the written count always
        // matches the ids that follow.
        val count = emojiIds.size
        // Only the low 8 bits are kept, so a list longer than 255 ids writes a wrapped count.
        buffer.put(count.toByte())
        emojiIds.forEach { emojiId ->
            buffer.putShort(emojiId.toShort())
        }
        return buffer.array()
    }
}
