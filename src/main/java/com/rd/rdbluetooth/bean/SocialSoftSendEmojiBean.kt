package com.rd.rdbluetooth.bean

/**
 * 主动发送表情
 */
data class SocialSoftSendEmojiBean(
    val appType: Int,//APP类型
    val chatIndex: Int,//会话ID
    val emojiCount: Int,//emoji数量
    val emojiIds: List<Int>//emoji Id
)
