/*
 * Lists the two dial image scenes a compression request can name.
 */
package com.rd.rdnordic.platform.jieli

/**
 * 表盘压缩场景：背景图与预览图。
 */
internal enum class WatchDialCompressionScene {
    BACKGROUND,
    PREVIEW
}
