package com.rd.ffmpeg

/**
 * 对应内层业务数据（data字段）的实体类
 */
data class Mp3InfoData(
    val input_path: String,    // 输入文件路径
    val sample_rate: Int,      // 采样率
    val channels: Int,         // 通道数
    val bit_rate: Long,        // 比特率
    val duration: Double,      // 时长
    val codec: String,         // 编码格式
    val container: String      // 封装格式
)
