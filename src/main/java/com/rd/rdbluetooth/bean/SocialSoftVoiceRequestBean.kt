package com.rd.rdbluetooth.bean

/**
 * Voice request in one chat; audioUsage gives purpose, audioOperationType the action.
 */
data class SocialSoftVoiceRequestBean(
    val appType: Int,//APP类型
    val chatIndex: Int,//会话ID
    val audioUsage: Int,//语音用途
    val audioOperationType: Int//操作类型
)
