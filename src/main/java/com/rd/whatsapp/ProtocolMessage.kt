/*
 * Pairs a chat index, sender and content id with a mutable audio duration.
 */
package com.rd.whatsapp

data class ProtocolMessage(
    val chatIndex: Int,         // 聊天对象下标
    val senderId: Int,          // 发言人id
    val messageId: Int,         // 消息内容id
    var audioDurationSecond: Int = 0       // 语音时长-秒
)
