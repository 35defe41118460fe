/*
 * Lists the two final encodings; the SMART delegate maps each one to an OutputFormat.
 */
package com.rd.rdnordic.platform.jieli

/**
 * 表盘最终编码格式。
 */
internal enum class WatchDialImageCodec {
    JPEG,
    PNG
}
