/*
 * Exposes KMeansCompressImage.compressToTargetLite as the KMEANS preview delegate, passing the
 * request's bitmap, codec and byte limit. Any Throwable is logged with the request path and turned
 * into null.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdutils.LogUtils

object PreviewKMeansWatchDialImageCompressionDelegate : WatchDialPreviewImageCompressionDelegate {
    override val type: WatchDialPreviewCompressionDelegateType =
        WatchDialPreviewCompressionDelegateType.KMEANS

    override fun compress(request: WatchDialCompressionRequest): ByteArray? {
        return try {
            KMeansCompressImage.compressToTargetLite(
                source = request.sourceBitmap,
                codec = request.imageCodec,
                targetBytes = request.bytesLimit
            )
        } catch (throwable: Throwable) {
            LogUtils.e(
                "WatchDialPreviewCompressionDelegate KMEANS failed, path=${request.path}",
                throwable
            )
            null
        }
    }
}
