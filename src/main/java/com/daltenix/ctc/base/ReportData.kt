package com.daltenix.ctc.base

/**
 * 上报数据
 * */
data class ReportData(
    val deviceId: String,
    val mac: String,
    val sn: String,
    val sessionId: String,
    val type: String,
    val channelId: String,
    val func: String,
    val serviceType: String,
    val modelType: String,
    val appId: String,
    var timeLen: Int,
    var takeChar: Int,
    var inToken: Int,
    var outTokin: Int,
    var startTime: Long,
    var endTime: Long,
    val appversion: String,
    val packName: String,
    val extHmData: String
)
