package com.rd.rdutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.IOException

@Throws(IOException::class)
fun recompressToJpegBitmap(bitmap: Bitmap, maxSizeKB: Int = 10): Bitmap {
    // Recompress image to JPEG and keep size under maxSizeKB
    val finalByteArray = compressJpegToMaxSize(
        bitmap, maxSizeKB
    )

    LogUtils.log("Final JPEG size: ${finalByteArray.size} bytes")
    val decodedBitmap = BitmapFactory.decodeByteArray(finalByteArray, 0, finalByteArray.size)
    return decodedBitmap
}

@Throws(IOException::class)
fun compressJpegToMaxSize(bitmap: Bitmap, maxSizeKB: Int = 10): ByteArray {
    // Recompress image to JPEG and keep size under maxSizeKB
    val maxAllowedSize = maxSizeKB * 1024 // Convert KB to bytes

    val outputStream = ByteArrayOutputStream()

    var left = 0
    var right = 100
    // Stays 0 when even quality 0 exceeds the limit, and the returned bytes are then over size.
    var bestQuality = 0

    // Binary search to find the best quality setting
    while (left <= right) {
        // Searching 0..100 this way takes about 7 compress passes instead of 101.
        val mid = (left + right) / 2
        outputStream.reset()  // Reset the stream for each attempt

        // Compress the bitmap at the current quality (mid)
        bitmap.compress(Bitmap.CompressFormat.JPEG, mid, outputStream)

        if (outputStream.size() <= maxAllowedSize) {
            // If the image is under the max size, we can increase quality
            left = mid + 1
            bestQuality = mid
        } else {
            // If the image is too large, we need to reduce quality
            right = mid - 1
        }
    }

    // Now, use the best quality we found
    LogUtils.log("Best JPEG quality: $bestQuality, size: ${outputStream.size()} bytes")

    // The stream still holds the last attempt, which may have been a rejected quality, so the
    // image is encoded again at bestQuality.
    outputStream.reset()  // Reset the stream for final compression
    bitmap.compress(Bitmap.CompressFormat.JPEG, bestQuality, outputStream)

    // Get the final byte array
    val byteArray: ByteArray = outputStream.toByteArray()

    // Close the stream
    outputStream.close()
    return byteArray
}

/**
 * Returns either the original or a new bitmap. If no level fits, the original is returned even
 * though it exceeds the limit.
 */
fun reducePngToMaxSize(original: Bitmap, maxSizeKB: Int = 10): Bitmap {
    val maxAllowedSize = maxSizeKB * 1024 // Convert KB to bytes

    // Initial PNG data, compared against the limit before searching
    val initialData = toPngBytes(original)
    LogUtils.log("Original PNG size: ${initialData.size} bytes, max allowed: $maxAllowedSize bytes")

    if (initialData.size <= maxAllowedSize) return original

    var left = 1
    var right = 255
    var bestResult: Bitmap? = null

    // Binary search for the highest posterize level that still fits
    while (left <= right) {
        val mid = (left + right) / 2
        val compressed = posterize(original, mid)
        val size = toPngBytes(compressed).size

        LogUtils.log("Mid: $mid, Compressed size: $size bytes")

        if (size > maxAllowedSize) {
            // Too large: try fewer colour levels
            right = mid - 1
            // Rejected candidates are recycled right away, so at most one posterized copy is held
            // besides the original.
            compressed.recycle()
        } else {
            // Fits: keep it as the best result so far
            bestResult?.recycle() // Explicitly recycle the previous bestResult
            bestResult = compressed
            left = mid + 1  // Try more colour levels for better quality

            // Early stopping if the size is close to max
            if (size >= maxAllowedSize * 0.95) {
                LogUtils.log("Compressed size within 5% of max, stopping early.")
                break
            }
        }
    }

    // Return the best result found, or the untouched original
    return bestResult ?: original
}

// Encodes the bitmap as lossless PNG
fun toPngBytes(bitmap: Bitmap): ByteArray {
    val bos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
    return bos.toByteArray()
}

// Colour reduction (posterize effect); alpha is kept
fun posterize(bitmap: Bitmap, level: Int): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

    // A higher level gives a smaller step and more shades. Level 1 gives step 255, so each channel
    // becomes 0 or 255. Level 4 gives step 63, so 200 becomes 189. Level 255 leaves colours
    // unchanged.
    val step = (255 / level.coerceAtLeast(1)).coerceAtLeast(1)
    for (i in pixels.indices) {
        val pixel = pixels[i]
        val r = (pixel shr 16 and 0xff) / step * step
        val g = (pixel shr 8 and 0xff) / step * step
        val b = (pixel and 0xff) / step * step
        // Clearing only the low 24 bits keeps the alpha byte as it was.
        pixels[i] = (pixel and 0xffffff.inv()) or (r shl 16) or (g shl 8) or b
    }
    result.setPixels(pixels, 0, width, 0, 0, width, height)
    return result
}
