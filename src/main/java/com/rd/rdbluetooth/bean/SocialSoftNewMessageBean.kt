package com.rd.rdbluetooth.bean

/**
 * Incoming chat message; the length fields are kept as given, not computed from the strings.
 */
data class SocialSoftNewMessageBean(
    val appType: Int,//APP类型
    val chatIndex: Int,//聊天索引
    val chatNameLen: Int,//聊天名称长度
    val chatName: String,//聊天名称
    val senderId: Int,//发送者ID
    val messageId: Int,//消息ID
    val messageType: Int,//消息类型
    val messageLen: Int,//消息长度
    val message: String,//消息
    val audioDurationSecond: Int//语音时长（秒）
)
