/*
 * Compresses a watch-dial bitmap toward a byte budget. It first encodes the bitmap losslessly to
 * PNG, then passes that with output size, target bytes and a 20–95 quality range to
 * SmartImageCompressor. The calling thread blocks until that suspend call returns. A non-positive
 * target or any thrown exception yields null, and the exception is logged with the image path.
 */
package com.rd.rdnordic.platform.jieli

import android.graphics.Bitmap
import com.rd.rdutils.LogUtils
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking

/**
 * SMART 表盘压缩实现。
 *
 * 内部复用 SmartImageCompressor；压缩失败时记录日志并返回 null。
 */
internal object SmartWatchDialImageCompressionDelegate : WatchDialImageCompressionDelegate {
    override val type: WatchDialCompressionDelegateType = WatchDialCompressionDelegateType.SMART

    override fun compress(request: WatchDialCompressionRequest): ByteArray? {
        // A target of zero or less returns null before any encoding work is done.
        if (request.targetBytes <= 0) {
            return null
        }
        return runCatching {
            // runBlocking lets the suspend compressor serve this synchronous interface, so the
            // caller's thread waits for the whole compression.
            val compressedData = runBlocking {
                // Output dimensions are clamped to at least 1, so a width of 0 becomes 1.
                // Two-color PNG optimization is enabled only when the codec is PNG.
                SmartImageCompressor.compress(
                    encodeBitmapToPng(request.bitmap),
                    ImageCompressRequest(
                        request.outputWidth.coerceAtLeast(1),
                        request.outputHeight.coerceAtLeast(1),
                        request.targetBytes,
                        false,
                        false,
                        allowPngTwoColorOptimization = request.codec == WatchDialImageCodec.PNG,
                        outputFormat = when (request.codec) {
                            WatchDialImageCodec.JPEG -> OutputFormat.JPEG
                            WatchDialImageCodec.PNG -> OutputFormat.PNG
                        },
                        minQuality = 20,
                        maxQuality = 95
                    )
                )
            }
            // The success log records the final size, so it can be checked against targetBytes.
            compressedData.bytes.also { bytes ->
                LogUtils.c("WatchDialImageCompressionDelegate SMART success, path=${request.imagePath}, codec=${request.codec}, targetBytes=${request.targetBytes}, resultBytes=${bytes.size}")
            }
        }.onFailure { error ->
            LogUtils.e("WatchDialImageCompressionDelegate SMART failed, path=${request.imagePath}", error)
        }.getOrNull()
    }

    // 将位图无损编码为 PNG 字节，作为压缩器的输入源。
    private fun encodeBitmapToPng(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }
}
