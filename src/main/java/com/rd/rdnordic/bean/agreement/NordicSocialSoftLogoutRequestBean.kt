/*
 * Represents a two-byte logout request, app type then operation, and converts it to and from
 * bytes. It is also a NordicBean tagged SocialSoftLogout.
 */
package com.rd.rdnordic.bean.agreement

import com.rd.rdnordic.bean.type.NordicBeanEnum
import java.nio.ByteBuffer

/**
 * 社交软件退出登录请求Bean
 */
data class NordicSocialSoftLogoutRequestBean(
    val appType: Int,       // 0x01:微信；0x02:WhatsApp；0x03:Telegram
    val operation: Int      // 1 表示退出登录
) : NordicBean(NordicBeanEnum.SocialSoftLogout) {

    companion object {
        const val COMMAND = 0x09
        const val KEY = 0x02
        const val BYTE_SIZE = 2

        const val APP_TYPE_WECHAT = 0x01
        const val APP_TYPE_WHATSAPP = 0x02
        const val APP_TYPE_TELEGRAM = 0x03

        const val OP_LOGOUT = 1   // 退出登录

        fun fromBytes(bytes: ByteArray): NordicSocialSoftLogoutRequestBean? {
            // Any length other than exactly two is rejected with null, including input with
            // trailing bytes.
            if (bytes.size != BYTE_SIZE) return null
            val buffer = ByteBuffer.wrap(bytes)
            // Masking keeps each byte unsigned, so 0xFF reads as 255. The operation value is not
            // checked against OP_LOGOUT.
            val appType = buffer.get().toInt() and 0xFF
            val operation = buffer.get().toInt() and 0xFF
            return NordicSocialSoftLogoutRequestBean(appType, operation)
        }
    }

    fun toBytes(): ByteArray {
        return byteArrayOf(appType.toByte(), operation.toByte())
    }
}
