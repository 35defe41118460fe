package com.rd.rdbluetooth.bean

/**
 * APP 登录状态上报
 */
data class SocialSoftLoginStatusReportBean(
    val appType: Int,//APP类型
    val loginStatus: Int,//登录状态
    val qrLength: Int,//二维码长度
    val loginQr: String//二维码
)
