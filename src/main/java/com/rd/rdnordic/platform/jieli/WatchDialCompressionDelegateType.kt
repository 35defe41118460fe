package com.rd.rdnordic.platform.jieli

/**
 * 表盘压缩 delegate 类型。
 */
internal enum class WatchDialCompressionDelegateType {
    /**
     * Each value used as a selector needs an entry in the delegate map, or lookup throws.
     */
    SMART,
    KMEANS
}
