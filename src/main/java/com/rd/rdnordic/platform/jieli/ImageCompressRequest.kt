/*
 * Holds the limits for one image compression: maximum size, a byte budget (default 40 * 1024 =
 * 40960 bytes), a minimum scale, alpha handling, output format and quality range.
 */
package com.rd.rdnordic.platform.jieli

data class ImageCompressRequest(
    val maxWidth: Int,
    val maxHeight: Int,

    val targetBytes: Int = 40 * 1024,
    val keepAspectRatio: Boolean = true,

    val allowSizeFallback: Boolean = true,
    val minScale: Float = 0.7f,

    val preserveAlpha: Boolean = false,

    val outputFormat: OutputFormat = OutputFormat.AUTO,

    val minQuality: Int = 60,
    val maxQuality: Int = 90,
)
