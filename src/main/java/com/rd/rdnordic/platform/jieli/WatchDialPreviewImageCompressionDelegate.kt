package com.rd.rdnordic.platform.jieli

/**
 * Compresses preview images; returns the compressed bytes, or null when compression fails.
 */
internal interface WatchDialPreviewImageCompressionDelegate {
    val type: WatchDialPreviewCompressionDelegateType

    /**
     * compressImageToFile treats a null or an empty array the same way, as a failed compression.
     */
    fun compress(request: WatchDialCompressionRequest): ByteArray?
}
