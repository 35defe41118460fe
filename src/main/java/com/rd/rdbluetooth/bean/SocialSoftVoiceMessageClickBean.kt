/*
 * Immutable value naming a message by app type, chat index and message ID, plus an operation code.
 */
package com.rd.rdbluetooth.bean

data class SocialSoftVoiceMessageClickBean(
    val appType: Int,//APP类型
    val chatIndex: Int,//会话ID
    val messageId: Int,
    val messageOperation: Int//消息操作
)
