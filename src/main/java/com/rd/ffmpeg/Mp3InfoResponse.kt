package com.rd.ffmpeg

/**
 * data defaults to null. Check it before reading the inner fields.
 */
data class Mp3InfoResponse(
    val code: Int,         // 状态码
    val message: String,   // 状态描述
    val description: String,// 可读结论
    val data: Mp3InfoData? = null // 内层业务数据（可为null）
)
