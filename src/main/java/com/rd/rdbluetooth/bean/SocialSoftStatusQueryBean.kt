/*
 * Immutable pair of app type and operation codes for a status query.
 */
package com.rd.rdbluetooth.bean

data class SocialSoftStatusQueryBean(
    val appType: Int,//APP类型
    val operation: Int//操作
)
