package com.rd.blelibrary.constant

/**
 * Larger values mean further connection progress, with UNBIND below DISCONNECTED.
 */
object BLEConnectStatus {
    const val UNBIND = -1 //未绑定
    const val DISCONNECTED = 0 //已断开
    const val CONNECTING = 1 //连接中
    const val CONNECTED = 2 //已连接
    const val AUTHENTICATED = 3 //已认证（可接收/发送数据）
}
