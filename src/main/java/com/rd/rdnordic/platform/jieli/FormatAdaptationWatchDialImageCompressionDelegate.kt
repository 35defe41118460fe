/*
 * Compresses a watch dial image by passing the request's bitmap, codec and byte limit to
 * KMeansCompressImage.compressToTarget, and reports itself as the KMEANS delegate type.
 */
package com.rd.rdnordic.platform.jieli

import com.rd.rdutils.LogUtils

object FormatAdaptationWatchDialImageCompressionDelegate : WatchDialImageCompressionDelegate {

    override fun getType(): WatchDialCompressionDelegateType {
        return WatchDialCompressionDelegateType.KMEANS
    }

    override fun compress(request: WatchDialCompressionRequest): ByteArray? {
        // Any exception thrown during compression is logged with the request path and returns null
        // instead of propagating to the caller.
        return runCatching {
            KMeansCompressImage.compressToTarget(
                sourceBitmap = request.sourceBitmap,
                imageCodec = request.imageCodec,
                bytesLimit = request.bytesLimit,
            )
        }.onFailure {
            LogUtils.e(
                "WatchDialImageCompressionDelegate FORMAT_ADAPTATION failed, path=${request.path}",
                it,
            )
        }.getOrNull()
    }

}
