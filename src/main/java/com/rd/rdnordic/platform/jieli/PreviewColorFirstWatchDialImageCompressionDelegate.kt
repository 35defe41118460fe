/*
 * Adapts the color-first compressor to the preview delegate interface by passing the request's
 * bitmap, codec and byte limit. Any Throwable is logged with the request path and becomes null.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdutils.LogUtils

object PreviewColorFirstWatchDialImageCompressionDelegate : WatchDialPreviewImageCompressionDelegate {
    override val type: WatchDialPreviewCompressionDelegateType =
        WatchDialPreviewCompressionDelegateType.COLOR_FIRST

    override fun compress(request: WatchDialCompressionRequest): ByteArray? {
        return try {
            PreviewColorFirstCompressImage.compressWithinBytes(
                bitmap = request.sourceBitmap,
                codec = request.imageCodec,
                targetBytes = request.bytesLimit
            )
        } catch (throwable: Throwable) {
            LogUtils.e(
                "WatchDialPreviewCompressionDelegate COLOR_FIRST failed, path=${request.path}",
                throwable
            )
            // The caller gets the same null on failure as when the compressor rejects the input.
            null
        }
    }
}
