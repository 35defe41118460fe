package com.rd.rdbluetooth.bean

/**
 * 发送消息
 */
data class SocialSoftSendTextBean(
    val appType: Int,//APP类型
    val chatIndex: Int,//会话ID
    val messageLen: Int,//消息长度
    val message: String
)
