/*
 * Immutable value pairing an app type code with a logout operation code; neither is validated.
 */
package com.rd.rdbluetooth.bean

data class SocialSoftLogoutRequestBean(
    val appType: Int,//APP类型
    val operation: Int//APP操作
)
