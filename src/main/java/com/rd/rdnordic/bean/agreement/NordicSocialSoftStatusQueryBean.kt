package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Status query
 *
 * Data pack format:
 * - Command 9, key 1, data length 2.
 * - The data group format is: App type (1 Wechat, 2 WhatsApp, 3 Telegram) + operation type (1 Query status, 2 Exit QR page).
 */
data class NordicSocialSoftStatusQueryBean(
    // App type: 1 Wechat, 2 WhatsApp, 3 Telegram
    val appType: Int,
    // Operation type: 1 Query status, 2 Exit QR page
    val operation: Int
) : NordicBean(NordicBeanEnum.SocialSoftQuery) {

    companion object {
        const val APP_TYPE_WECHAT: Int = 1
        const val APP_TYPE_WHATSAPP: Int = 2
        const val APP_TYPE_TELEGRAM: Int = 3
        const val COMMAND: Int = 9
        const val KEY: Int = 1
        const val OP_QUERY_STATUS: Int = 1
        const val OP_EXIT_QR_PAGE: Int = 2
        const val BYTE_SIZE: Int = 2

        // From byte array to status query
        fun fromBytes(bytes: ByteArray): NordicSocialSoftStatusQueryBean? {
            // The payload must be exactly app type plus operation, and any other size yields null.
            if (bytes.size != BYTE_SIZE) return null
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
            val appType = buffer.get().toInt() and 0xFF
            // The operation value is not checked, so bytes other than 1 or 2 still build a bean.
            val operation = buffer.get().toInt() and 0xFF
            return NordicSocialSoftStatusQueryBean(appType, operation)
        }
    }

    // To byte array
    fun toBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(BYTE_SIZE).order(ByteOrder.BIG_ENDIAN)
        // Only the low 8 bits of each field are written.
        buffer.put(appType.toByte())
        buffer.put(operation.toByte())
        return buffer.array()
    }
}
