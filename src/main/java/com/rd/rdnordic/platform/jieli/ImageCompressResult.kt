/*
 * Carries the compressed bytes with their pixel size, quality and Bitmap.CompressFormat.
 */
package com.rd.rdnordic.platform.jieli

import android.graphics.Bitmap

data class ImageCompressResult(
    val bytes: ByteArray,
    val width: Int,
    val height: Int,
    val quality: Int,
    val format: Bitmap.CompressFormat,
)
