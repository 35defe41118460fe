/*
 * Defines the contract for each dial compressor: a type key used for lookup, plus a compress call.
 */
package com.rd.rdnordic.platform.jieli

/**
 * 表盘压缩 delegate 抽象。
 */
internal interface WatchDialImageCompressionDelegate {
    val type: WatchDialCompressionDelegateType

    /**
     * 压缩成功返回图片数据；失败返回 null。
     */
    fun compress(request: WatchDialCompressionRequest): ByteArray?
}
