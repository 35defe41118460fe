/*
 * Shrinks a bitmap until its PNG or JPEG encoding fits a byte budget, by trying coarser versions
 * of the image and keeping the one the ranking rules prefer. compressWithinBytes makes sure the
 * bitmap is ARGB_8888, then the codec's path encodes a baseline and returns it at once if it
 * already fits. Otherwise the ratio of baseline size to target picks lists of block sizes and
 * quantization steps. Each pair gives a pixelated copy that is encoded (for JPEG through a quality
 * search) and ranked against the current best by isBetterJpeg or isBetterPng. Every bitmap made
 * here is recycled in a finally block.
 */
package com.rd.rdnordic.platform.jieli

import android.graphics.Bitmap
import android.graphics.Color

import com.rd.rdutils.LogUtils

import java.io.ByteArrayOutputStream

import kotlin.math.min
import kotlin.math.roundToInt

internal object PreviewColorFirstCompressImage {
    /**
     * Bounds of the JPEG quality binary search; the maximum is also the quality of the baseline
     * encoding.
     */
    private const val MIN_JPEG_QUALITY = 82
    private const val MAX_JPEG_QUALITY = 98

    fun compressWithinBytes(
        bitmap: Bitmap,
        codec: WatchDialImageCodec,
        targetBytes: Int
    ): ByteArray? {
        // Null for an empty bitmap or a non-positive budget; the delegate passes this null
        // straight on.
        if (targetBytes <= 0 || bitmap.width <= 0 || bitmap.height <= 0) {
            return null
        }

        val sourceBitmap = bitmap.toArgb8888()
        // Identity check: only a converted copy belongs to this call and is recycled, so the
        // caller's bitmap stays usable.
        val shouldRecycleSource = sourceBitmap !== bitmap
        try {
            return when (codec) {
                WatchDialImageCodec.PNG -> compressPng(sourceBitmap, targetBytes)
                WatchDialImageCodec.JPEG -> compressJpeg(sourceBitmap, targetBytes)
            }
        } finally {
            if (shouldRecycleSource && !sourceBitmap.isRecycled) {
                sourceBitmap.recycle()
            }
        }
    }

    private fun compressJpeg(
        bitmap: Bitmap,
        targetBytes: Int
    ): ByteArray {
        val baselineJpeg = encodeBitmap(
            bitmap = bitmap,
            codec = WatchDialImageCodec.JPEG,
            quality = MAX_JPEG_QUALITY
        )
        if (baselineJpeg.size <= targetBytes) {
            return baselineJpeg
        }

        val quantSteps = candidateQuantSteps(
            baselineBytes = baselineJpeg.size,
            targetBytes = targetBytes,
            isPng = false
        )
        // Seeds the best result with the unpixelated image searched over qualities 82 to 98. If no
        // pixelated variant ranks higher, the output is the plain image at reduced JPEG quality.
        var bestCandidate: PreviewJpegCandidate = searchJpegQuality(
            bitmap = bitmap,
            targetBytes = targetBytes,
            blockSize = 1,
            quantStep = 1
        )

        // Example: baseline 300000 bytes, target 50000 gives ratio 6, so block sizes 2 to 20 (11
        // values) and quant steps 1,2,4,8,12,16. That is 66 pixelated variants, each taking up to
        // 5 encodes in the quality search.
        for (blockSize in candidateBlockSizes(
            baselineBytes = baselineJpeg.size,
            targetBytes = targetBytes
        )) {
            for (quantStep in quantSteps) {
                val pixelatedBitmap = pixelate(
                    source = bitmap,
                    blockSize = blockSize,
                    quantStep = quantStep,
                    preserveAlpha = false
                )
                try {
                    val candidate = searchJpegQuality(
                        bitmap = pixelatedBitmap,
                        targetBytes = targetBytes,
                        blockSize = blockSize,
                        quantStep = quantStep
                    )
                    if (isBetterJpeg(bestCandidate, candidate, targetBytes)) {
                        bestCandidate = candidate
                    }
                } finally {
                    // Recycled on every pass so that only one pixelated bitmap is alive at a time.
                    if (!pixelatedBitmap.isRecycled) {
                        pixelatedBitmap.recycle()
                    }
                }
            }
        }

        LogUtils.logDebug(
            "PreviewColorFirstCompressImage JPEG bestBytes=${bestCandidate.bytes.size}, targetBytes=$targetBytes, blockSize=${bestCandidate.blockSize}, quantStep=${bestCandidate.quantStep}, quality=${bestCandidate.quality}"
        )
        return bestCandidate.bytes
    }

    private fun compressPng(
        bitmap: Bitmap,
        targetBytes: Int
    ): ByteArray {
        // The quality argument has no effect on Android's PNG encoder; PNG size drops only through
        // the pixelation below.
        val baselinePng = encodeBitmap(
            bitmap = bitmap,
            codec = WatchDialImageCodec.PNG,
            quality = 100
        )
        if (baselinePng.size <= targetBytes) {
            return baselinePng
        }

        val quantSteps = candidateQuantSteps(
            baselineBytes = baselinePng.size,
            targetBytes = targetBytes,
            isPng = true
        )
        // Seeded with the baseline, which is already known not to fit, so any smaller fitting
        // variant replaces it.
        var bestCandidate = PreviewPngCandidate(
            bytes = baselinePng,
            blockSize = 1,
            quantStep = 1
        )

        for (blockSize in candidateBlockSizes(
            baselineBytes = baselinePng.size,
            targetBytes = targetBytes
        )) {
            for (quantStep in quantSteps) {
                val pixelatedBitmap = pixelate(
                    source = bitmap,
                    blockSize = blockSize,
                    quantStep = quantStep,
                    preserveAlpha = true
                )
                try {
                    val candidate = PreviewPngCandidate(
                        bytes = encodeBitmap(
                            bitmap = pixelatedBitmap,
                            codec = WatchDialImageCodec.PNG,
                            quality = 100
                        ),
                        blockSize = blockSize,
                        quantStep = quantStep
                    )
                    if (isBetterPng(bestCandidate, candidate, targetBytes)) {
                        bestCandidate = candidate
                    }
                } finally {
                    if (!pixelatedBitmap.isRecycled) {
                        pixelatedBitmap.recycle()
                    }
                }
            }
        }

        LogUtils.logDebug(
            "PreviewColorFirstCompressImage PNG bestBytes=${bestCandidate.bytes.size}, targetBytes=$targetBytes, blockSize=${bestCandidate.blockSize}, quantStep=${bestCandidate.quantStep}"
        )
        return bestCandidate.bytes
    }

    // Replaces each block with its (alpha-weighted when preserveAlpha) average color, quantized per channel.
    private fun pixelate(
        source: Bitmap,
        blockSize: Int,
        quantStep: Int,
        preserveAlpha: Boolean
    ): Bitmap {
        // With nothing to change, returns a copy rather than the source, so callers can recycle
        // the result in every case.
        if (blockSize <= 1 && quantStep <= 1) {
            return source.copy(Bitmap.Config.ARGB_8888, false)
        }

        val width = source.width
        val height = source.height
        // Separate input and output buffers, so averaging never reads pixels that were already
        // overwritten.
        val pixels = IntArray(width * height)
        val outputPixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)

        for (blockTop in 0 until height step blockSize) {
            // Edge blocks are clipped: width 100 with block 16 leaves a last column block 96..99
            // that is 4 pixels wide.
            val blockBottom = min(height, blockTop + blockSize)
            for (blockLeft in 0 until width step blockSize) {
                val blockRight = min(width, blockLeft + blockSize)
                var alphaSum = 0L
                var redSum = 0L
                var greenSum = 0L
                var blueSum = 0L
                var weightSum = 0L
                var pixelCount = 0

                var sampleY = blockTop
                while (sampleY < blockBottom) {
                    var pixelIndex = sampleY * width + blockLeft
                    repeat(blockRight - blockLeft) {
                        val pixel = pixels[pixelIndex]
                        val alpha = Color.alpha(pixel)
                        // Alpha weighting stops transparent pixels from pulling the average color;
                        // fully transparent ones add nothing to the color sums.
                        val weight = if (preserveAlpha) alpha.toLong() else 255L
                        alphaSum += alpha
                        if (weight > 0L) {
                            redSum += Color.red(pixel) * weight
                            greenSum += Color.green(pixel) * weight
                            blueSum += Color.blue(pixel) * weight
                            weightSum += weight
                        }
                        pixelIndex++
                        pixelCount++
                    }
                    sampleY++
                }

                // Alpha is averaged over every pixel in the block, including transparent ones.
                val averageAlpha = (alphaSum.toFloat() / pixelCount.coerceAtLeast(1)).roundToInt()
                val alpha = if (preserveAlpha) {
                    // Alpha gets a coarser step than color, for example quantStep 4 quantizes
                    // alpha with step 12.
                    val alphaStep = mapQuantStepToBits(quantStep)
                    quantizeChannel(averageAlpha, alphaStep)
                } else {
                    255
                }
                // A block that is fully transparent has weightSum 0 and becomes black with its
                // averaged alpha.
                val red = if (weightSum > 0L) {
                    (redSum.toFloat() / weightSum).roundToInt()
                } else {
                    0
                }
                val green = if (weightSum > 0L) {
                    (greenSum.toFloat() / weightSum).roundToInt()
                } else {
                    0
                }
                val blue = if (weightSum > 0L) {
                    (blueSum.toFloat() / weightSum).roundToInt()
                } else {
                    0
                }

                val quantizedColor = Color.argb(
                    alpha,
                    quantizeChannel(red, quantStep),
                    quantizeChannel(green, quantStep),
                    quantizeChannel(blue, quantStep)
                )

                // Every pixel of the block gets the same color, which gives the encoders long runs
                // of identical pixels.
                var fillY = blockTop
                while (fillY < blockBottom) {
                    var outputIndex = fillY * width + blockLeft
                    repeat(blockRight - blockLeft) {
                        outputPixels[outputIndex] = quantizedColor
                        outputIndex++
                    }
                    fillY++
                }
            }
        }

        // Builds a new bitmap from the buffer, which the caller recycles.
        return Bitmap.createBitmap(outputPixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun candidateBlockSizes(
        baselineBytes: Int,
        targetBytes: Int
    ): List<Int> {
        // Higher ratios call for more aggressive block sizes; the coercion only guards the
        // division.
        val compressionRatio = baselineBytes.toFloat() / targetBytes.coerceAtLeast(1).toFloat()
        val maxBlockSize = when {
            compressionRatio >= 14f -> 32
            compressionRatio >= 10f -> 28
            compressionRatio >= 8f -> 24
            compressionRatio >= 5f -> 20
            compressionRatio >= 3f -> 16
            compressionRatio >= 2f -> 12
            else -> 8
        }
        // For example, ratio 1.5 uses the fallback maximum 8, which gives blocks 2,3,4,5,6,8.
        return listOf(2, 3, 4, 5, 6, 8, 10, 12, 14, 16, 20, 24, 28, 32)
            .filter { it <= maxBlockSize }
    }

    private fun candidateQuantSteps(
        baselineBytes: Int,
        targetBytes: Int,
        isPng: Boolean
    ): List<Int> {
        // PNG gets extra coarse steps (24, 32) at high ratios, because pixelation is its only way
        // to shrink.
        val compressionRatio = baselineBytes.toFloat() / targetBytes.coerceAtLeast(1).toFloat()
        return when {
            compressionRatio >= 14f -> {
                if (isPng) listOf(1, 2, 4, 8, 12, 16, 24, 32) else listOf(1, 2, 4, 8, 12, 16, 24)
            }

            compressionRatio >= 8f -> {
                if (isPng) listOf(1, 2, 4, 8, 12, 16, 24) else listOf(1, 2, 4, 8, 12, 16)
            }

            compressionRatio >= 4f -> listOf(1, 2, 4, 8, 12, 16)
            compressionRatio >= 2f -> listOf(1, 2, 4, 6, 8, 12)
            else -> listOf(1, 2, 4, 6, 8)
        }
    }

    private fun encodeBitmap(
        bitmap: Bitmap,
        codec: WatchDialImageCodec,
        quality: Int
    ): ByteArray {
        val output = ByteArrayOutputStream()
        val compressFormat = when (codec) {
            WatchDialImageCodec.PNG -> Bitmap.CompressFormat.PNG
            WatchDialImageCodec.JPEG -> Bitmap.CompressFormat.JPEG
        }
        // The boolean result of compress is ignored; a failed encode shows up as a short or empty
        // array.
        bitmap.compress(compressFormat, quality, output)
        return output.toByteArray()
    }

    private fun Bitmap.toArgb8888(): Bitmap {
        // Returns the same instance when no conversion is needed, and compressWithinBytes relies
        // on this identity.
        return if (config == Bitmap.Config.ARGB_8888) {
            this
        } else {
            copy(Bitmap.Config.ARGB_8888, false)
        }
    }

    // Binary search over JPEG quality; falls back to the smallest encoding when nothing fits.
    private fun searchJpegQuality(
        bitmap: Bitmap,
        targetBytes: Int,
        blockSize: Int,
        quantStep: Int
    ): PreviewJpegCandidate {
        var left = MIN_JPEG_QUALITY
        var right = MAX_JPEG_QUALITY
        // bestMatch keeps the best encoding that fits; smallestCandidate is the fallback when none
        // fits.
        var bestMatch: PreviewJpegCandidate? = null
        var smallestCandidate: PreviewJpegCandidate? = null

        while (left <= right) {
            val middle = (left + right) / 2
            val candidate = PreviewJpegCandidate(
                bytes = encodeBitmap(
                    bitmap = bitmap,
                    codec = WatchDialImageCodec.JPEG,
                    quality = middle
                ),
                quality = middle,
                blockSize = blockSize,
                quantStep = quantStep
            )
            if (smallestCandidate == null || candidate.bytes.size < smallestCandidate.bytes.size) {
                smallestCandidate = candidate
            }

            // This assumes size grows with quality. A fit moves the search up, an overshoot moves
            // it down, for example 90 fits, so 94 is tried; 94 is too big, so 92 is tried next.
            if (candidate.bytes.size <= targetBytes) {
                bestMatch = when {
                    bestMatch == null -> candidate
                    // All candidates here share block and quant, so this keeps the highest fitting
                    // quality.
                    isBetterJpeg(bestMatch, candidate, targetBytes) -> candidate
                    else -> bestMatch
                }
                left = middle + 1
            } else {
                right = middle - 1
            }
        }

        // The loop runs at least once because 82 <= 98, so smallestCandidate is never null here.
        return bestMatch ?: checkNotNull(smallestCandidate)
    }

    private fun quantizeChannel(
        channelValue: Int,
        quantStep: Int
    ): Int {
        val normalized = channelValue.coerceIn(0, 255)
        if (quantStep <= 1) {
            return normalized
        }
        // Rounds to the nearest multiple of the step: 130 with step 12 gives (136/12)*12 = 132,
        // and 250 with step 16 gives 256, which is clamped to 255.
        val bucketValue = ((normalized + quantStep / 2) / quantStep) * quantStep
        return bucketValue.coerceIn(0, 255)
    }

    private fun mapQuantStepToBits(quantStep: Int): Int {
        // Maps a color step to the alpha step: 1 means no quantization, 2 gives 8, 3 to 4 gives
        // 12, 5 to 8 gives 16, and anything larger gives 24.
        return when {
            quantStep <= 1 -> 1
            quantStep <= 2 -> 8
            quantStep <= 4 -> 12
            quantStep <= 8 -> 16
            else -> 24
        }
    }

    private fun isBetterJpeg(
        currentBest: PreviewJpegCandidate,
        candidate: PreviewJpegCandidate,
        targetBytes: Int
    ): Boolean {
        val candidateFits = candidate.bytes.size <= targetBytes
        val bestFits = currentBest.bytes.size <= targetBytes
        // A candidate that fits always beats one that does not, whichever one that is.
        if (candidateFits != bestFits) {
            return candidateFits
        }

        // Among fitting candidates the order is: higher quality, then smaller block, then smaller
        // quant step, then larger size (more of the budget used).
        if (candidateFits) {
            if (candidate.quality != currentBest.quality) {
                return candidate.quality > currentBest.quality
            }
            if (candidate.blockSize != currentBest.blockSize) {
                return candidate.blockSize < currentBest.blockSize
            }
            if (candidate.quantStep != currentBest.quantStep) {
                return candidate.quantStep < currentBest.quantStep
            }
            return candidate.bytes.size > currentBest.bytes.size
        }

        // When neither fits, the smaller size wins; on a tie, higher quality and then smaller
        // block decide.
        return candidate.bytes.size < currentBest.bytes.size ||
                candidate.bytes.size == currentBest.bytes.size &&
                (candidate.quality > currentBest.quality || candidate.quality == currentBest.quality && candidate.blockSize < currentBest.blockSize)
    }

    private fun isBetterPng(
        currentBest: PreviewPngCandidate,
        candidate: PreviewPngCandidate,
        targetBytes: Int
    ): Boolean {
        val candidateFits = candidate.bytes.size <= targetBytes
        val bestFits = currentBest.bytes.size <= targetBytes
        // Same fit-first rule as for JPEG.
        if (candidateFits != bestFits) {
            return candidateFits
        }

        // Among fitting PNGs the order is: smaller block, then smaller quant step, then larger
        // size.
        if (candidateFits) {
            if (candidate.blockSize != currentBest.blockSize) {
                return candidate.blockSize < currentBest.blockSize
            }
            if (candidate.quantStep != currentBest.quantStep) {
                return candidate.quantStep < currentBest.quantStep
            }
            return candidate.bytes.size > currentBest.bytes.size
        }

        // When neither fits, the smaller size wins, with block and then quant step as
        // tie-breakers.
        return candidate.bytes.size < currentBest.bytes.size ||
                candidate.bytes.size == currentBest.bytes.size &&
                (candidate.blockSize < currentBest.blockSize || candidate.blockSize == currentBest.blockSize && candidate.quantStep < currentBest.quantStep)
    }

    /**
     * Holds one encoded result and the settings that made it, for ranking and logging.
     */
    private data class PreviewJpegCandidate(
        val bytes: ByteArray,
        val quality: Int,
        val blockSize: Int,
        val quantStep: Int
    )

    private data class PreviewPngCandidate(
        val bytes: ByteArray,
        val blockSize: Int,
        val quantStep: Int
    )
}
