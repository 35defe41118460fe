/*
 * Builds the outgoing login-status payload: an app-type byte, a status byte, a two-byte big-endian
 * length and then the QR data. Only toBytes is provided. QR data is written only for status 2 or
 * 4, and the length comes from the encoded string, not from qrLength.
 */
package com.rd.rdnordic.bean.agreement

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 社交软件登录状态通知Bean
 *
 * 登录状态值定义：
 * 0：未登录
 * 1：已退出登录
 * 2：登录二维码（给出二维码字符串）
 * 3：已扫码，请在手机确认
 * 4：已登录成功
 * 5：登录失败或超时
 */
data class NordicSocialSoftLoginStatusReportBean(
    val appType: Int,           // 0x01:微信；0x02:WhatsApp；0x03:Telegram
    val loginStatus: Int,       // 0：未登录，1：已退出登录，2：登录二维码，3：已扫码，4：已登录成功，5：失败或超时
    val qrLength: Int,          // 二维码数据长度（字节数），仅loginStatus=2或4时有效
    val loginQr: String         // 二维码数据字符串，仅loginStatus=2或4时有效
) {
    companion object {
        const val COMMAND = 0x09
        const val KEY = 0x03

        const val APP_TYPE_WECHAT = 0x01
        const val APP_TYPE_WHATSAPP = 0x02
        const val APP_TYPE_TELEGRAM = 0x03

        const val LOGIN_STATUS_NOT_LOGIN = 0      // 未登录
        const val LOGIN_STATUS_LOGGED_OUT = 1     // 已退出登录
        const val LOGIN_STATUS_QR = 2             // 登录二维码
        const val LOGIN_STATUS_QR_SCANNED = 3     // 已扫码，请在手机确认
        const val LOGIN_STATUS_LOGGED_IN = 4      // 已登录成功
        const val LOGIN_STATUS_FAILED_OR_TIMEOUT = 5  // 登录失败或超时
    }

    /**
     * 将Bean转换为字节数组
     * 返回负载数据（不包含CMD和KEY）
     */
    fun toBytes(): ByteArray {
        // Status 2 encodes the string as US-ASCII and status 4 as UTF-8. Every other status sends
        // no data, whatever loginQr holds.
        val qrData = when (loginStatus) {
            LOGIN_STATUS_QR -> loginQr.toByteArray(Charsets.US_ASCII)
            LOGIN_STATUS_LOGGED_IN -> loginQr.toByteArray(Charsets.UTF_8)
            else -> byteArrayOf()
        }
        val actualQrLength = if (loginStatus == LOGIN_STATUS_QR || loginStatus == LOGIN_STATUS_LOGGED_IN)
            qrData.size else 0

        // Four header bytes plus the data, so status 2 with a 10-character QR string gives 14
        // bytes.
        val buffer = ByteBuffer.allocate(4 + actualQrLength).order(ByteOrder.BIG_ENDIAN)
        buffer.put(appType.toByte())
        buffer.put(loginStatus.toByte())
        // Written big-endian, so a length of 300 becomes 0x01 0x2C.
        buffer.putShort(actualQrLength.toShort())
        if (actualQrLength > 0) {
            buffer.put(qrData)
        }

        return buffer.array()
    }
}
