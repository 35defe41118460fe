package com.rd.rdnordic.platform.jieli

import android.graphics.Bitmap

/**
 * 表盘压缩请求。
 *
 * 除了输出尺寸与目标字节数，还携带原始位图 `bitmap`、最终编码格式 `codec` 与压缩场景 `scene`。
 */
internal data class WatchDialCompressionRequest(
    val imagePath: String,
    val bitmap: Bitmap,
    val outputWidth: Int,
    val outputHeight: Int,
    val targetBytes: Int,
    val codec: WatchDialImageCodec,
    val scene: WatchDialCompressionScene
)
