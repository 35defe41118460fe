/*
 * Shrinks an Android bitmap's encoded JPEG or PNG bytes toward a byte budget by cutting its colors
 * to a small palette with k-means clustering before encoding. The two entry points,
 * compressToTarget and compressToTargetLite, first bring the bitmap to ARGB_8888 and encode it
 * unquantized. They then derive a list of palette sizes from how far that first result overshoots
 * the budget, quantize and re-encode once per size, and keep whichever result the matching ranking
 * function prefers. Quantization samples non-transparent pixels, seeds centers by farthest-point
 * picking, runs plain k-means on the samples, then refines the centers over all pixels, pulling
 * them toward real colors. The Lite path uses larger palettes, fewer candidates and a narrower
 * JPEG quality range, and both paths recycle each bitmap they create in finally blocks.
 */
package com.rd.rdnordic.platform.jieli

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Holds no mutable state; its only fields are the three constants at the bottom.
 */
internal object KMeansCompressImage {
    /**
     * Pairs an encoded JPEG with the quality it was encoded at, so ranking can prefer higher
     * quality. As a data class holding a ByteArray, its generated equals compares the array by
     * reference, not by content.
     */
    data class JpegCandidate(
        val bytes: ByteArray,
        val quality: Int
    )

    /**
     * Returns a new ARGB_8888 bitmap whose colors are replaced by at most clusterCount palette
     * colors, and leaves the input untouched. Centers are RGB float triples, and alpha plays no
     * part in clustering.
     */
    fun quantizeBitmap(bitmap: Bitmap, clusterCount: Int, preserveAlpha: Boolean): Bitmap {
        val sourceWidth: Int = bitmap.getWidth()
        val sourceHeight: Int = bitmap.getHeight()
        val pixels = IntArray(sourceWidth * sourceHeight)

        bitmap.getPixels(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight)

        val samples = collectSamples(pixels, sourceWidth, sourceHeight, clusterCount)
        /**
         * No pixel has nonzero alpha, so there is nothing to cluster. A copy is returned so the
         * caller can recycle the result without touching the input.
         */
        if (samples.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }

        /**
         * The cluster count can't exceed the sample count. A zero or negative clusterCount yields
         * no centers, and the next check then returns a copy.
         */
        val centers = initCenters(samples, min(clusterCount, samples.size))
        if (centers.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }

        val iterations: Int = getKMeansIterations(clusterCount)

        var iteration: Int = 0
        while (iteration < iterations) {
            // Each round is a Lloyd step over the samples only: assign each sample to its nearest
            // center, then move every center to its members' mean.
            val sums = Array(centers.size) { FloatArray(3) }
            val counts = IntArray(centers.size)
            for (sample in samples) {
                val clusterIndex = findNearestCenter(sample, centers)
                sums[clusterIndex][0] = sums[clusterIndex][0] + Color.red(sample)
                sums[clusterIndex][1] = sums[clusterIndex][1] + Color.green(sample)
                sums[clusterIndex][2] = sums[clusterIndex][2] + Color.blue(sample)
                counts[clusterIndex] = counts[clusterIndex] + 1
            }
            for (centerIndex in centers.indices) {
                // A center that won no samples keeps its old position instead of being divided by
                // a zero count.
                if (counts[centerIndex] > 0) {
                    centers[centerIndex][0] = sums[centerIndex][0] / counts[centerIndex]
                    centers[centerIndex][1] = sums[centerIndex][1] / counts[centerIndex]
                    centers[centerIndex][2] = sums[centerIndex][2] / counts[centerIndex]
                }
            }
            iteration++
        }

        /**
         * Refinement runs over the full pixel array, not the samples, and nudges each center
         * toward an actual pixel of its cluster.
         */
        refineCenters(pixels, centers, preserveAlpha, PALETTE_REFINEMENT_PASSES)

        val outputPixels = IntArray(pixels.size)
        var pixelIndex = 0
        while (pixelIndex < pixels.size) {
            val source = pixels[pixelIndex]
            val alpha = Color.alpha(source)
            // Fully transparent pixels bypass the palette. With preserveAlpha they are copied
            // unchanged; otherwise they become opaque white, which is what the JPEG paths get,
            // since they pass preserveAlpha = false.
            if (alpha == 0) {
                outputPixels[pixelIndex] = if (preserveAlpha) source else Color.WHITE
                pixelIndex++
                continue
            }

            val clusterIndex = findNearestCenter(source, centers)
            val center = centers[clusterIndex]
            // Partial alpha survives only with preserveAlpha; otherwise it is forced to 255. Each
            // float channel is rounded and clamped to 0..255.
            outputPixels[pixelIndex] = Color.argb(
                if (preserveAlpha) alpha else 255,
                center[0].roundToInt().coerceIn(0, 255),
                center[1].roundToInt().coerceIn(0, 255),
                center[2].roundToInt().coerceIn(0, 255)
            )
            pixelIndex++
        }

        return Bitmap.createBitmap(outputPixels, sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888)
    }

    // Mixes the cluster average with the closest real pixel; later passes pull harder toward the real pixel.
    fun blendCenter(averageValue: Float, nearestValue: Float, passIndex: Int): Float {
        // passIndex 0 uses weight 0.18 and any other index uses 0.28. For example, an average of
        // 100 and a nearest value of 140 give 107.2 on pass 0 and 111.2 on pass 1.
        val weight = if (passIndex == 0) 0.18f else 0.28f
        return averageValue * (1.0f - weight) + nearestValue * weight
    }

    /**
     * Larger palettes get more rounds: 64 or more gives 8, 32..63 gives 7, and below 32 gives 6.
     * The round count is fixed; there is no convergence check.
     */
    fun getKMeansIterations(clusterCount: Int): Int {
        return when {
            clusterCount >= 64 -> 8
            clusterCount >= 32 -> 7
            else -> 6
        }
    }

    /**
     * Returns null for a nonpositive budget or an empty bitmap. Otherwise it returns bytes, which
     * may still exceed targetSizeBytes when no candidate fits, so callers must check the size
     * themselves.
     */
    fun compressToTarget(bitmap: Bitmap, codec: WatchDialImageCodec, targetSizeBytes: Int): ByteArray? {
        if (targetSizeBytes <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null
        }

        val argbBitmap = ensureArgb8888(bitmap)
        // Identity comparison tells whether ensureArgb8888 made a copy. Only that copy is
        // recycled, never the caller's bitmap.
        val ownsArgbBitmap = argbBitmap !== bitmap
        try {
            return when (codec) {
                WatchDialImageCodec.JPEG -> {
                    compressJpegQuantized(argbBitmap, targetSizeBytes)
                }

                WatchDialImageCodec.PNG -> compressPngQuantized(argbBitmap, targetSizeBytes)
            }
        } finally {
            if (ownsArgbBitmap && !argbBitmap.isRecycled()) {
                argbBitmap.recycle()
            }
        }
    }

    /**
     * Starts from the best JPEG of the unquantized image, then tries each palette size from
     * buildClusterCandidates. The unquantized result carries cluster count Int.MAX_VALUE, so a
     * quantized result can never beat it on the cluster-count tie-break.
     */
    fun compressJpegQuantized(bitmap: Bitmap, targetSizeBytes: Int): ByteArray {
        var best = searchJpegQuality(bitmap, targetSizeBytes)
        val clusterCandidates = buildClusterCandidates(best.bytes.size, targetSizeBytes, isPng = false)
        var bestClusterCount = Int.Companion.MAX_VALUE
        for (clusterCount in clusterCandidates) {
            val quantizedBitmap = quantizeBitmap(bitmap, clusterCount, preserveAlpha = false)
            try {
                val candidate = searchJpegQuality(quantizedBitmap, targetSizeBytes)
                if (isBetterJpegCandidate(best, bestClusterCount, candidate, clusterCount, targetSizeBytes)) {
                    best = candidate
                    bestClusterCount = clusterCount
                }
            } finally {
                if (!quantizedBitmap.isRecycled()) {
                    quantizedBitmap.recycle()
                }
            }
        }
        return best.bytes
    }

    /**
     * PNG is encoded at quality 100 throughout. Android's PNG encoder is lossless and ignores
     * quality, so only the palette size changes the output size. preserveAlpha = true keeps
     * transparency in the output.
     */
    fun compressPngQuantized(bitmap: Bitmap, targetSizeBytes: Int): ByteArray {
        var bestBytes = encodeBitmap(bitmap, WatchDialImageCodec.PNG, 100)
        var bestClusterCount = Int.Companion.MAX_VALUE
        val clusterCandidates = buildClusterCandidates(bestBytes.size, targetSizeBytes, isPng = true)
        for (clusterCount in clusterCandidates) {
            val quantizedBitmap = quantizeBitmap(bitmap, clusterCount, preserveAlpha = true)
            try {
                val candidateBytes = encodeBitmap(quantizedBitmap, WatchDialImageCodec.PNG, 100)
                if (isBetterPngCandidate(bestBytes.size, bestClusterCount, candidateBytes.size, clusterCount, targetSizeBytes)) {
                    bestBytes = candidateBytes
                    bestClusterCount = clusterCount
                }
            } finally {
                if (!quantizedBitmap.isRecycled()) {
                    quantizedBitmap.recycle()
                }
            }
        }
        return bestBytes
    }

    /**
     * Same contract as compressToTarget, but with the Lite candidate list, the 68..100 quality
     * search and the isPreferred ranking rules.
     */
    fun compressToTargetLite(bitmap: Bitmap, codec: WatchDialImageCodec, targetSizeBytes: Int): ByteArray? {
        if (targetSizeBytes <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null
        }

        val argbBitmap = ensureArgb8888(bitmap)
        val ownsArgbBitmap = argbBitmap !== bitmap
        try {
            return when (codec) {
                WatchDialImageCodec.JPEG -> {
                    compressJpegLite(argbBitmap, targetSizeBytes)
                }

                WatchDialImageCodec.PNG -> compressPngLite(argbBitmap, targetSizeBytes)
            }
        } finally {
            if (ownsArgbBitmap && !argbBitmap.isRecycled()) {
                argbBitmap.recycle()
            }
        }
    }

    /**
     * Among fitting results of equal quality, ranking goes by cluster count before size. So, at
     * equal quality, the unquantized image (count Int.MAX_VALUE) is kept over any quantized one.
     */
    fun compressJpegLite(bitmap: Bitmap, targetSizeBytes: Int): ByteArray {
        var best = searchJpegQualityLite(bitmap, targetSizeBytes)
        val clusterCandidates = buildLiteClusterCandidates(best.bytes.size, targetSizeBytes, isPng = false)
        var bestClusterCount = Int.Companion.MAX_VALUE
        for (clusterCount in clusterCandidates) {
            val quantizedBitmap = quantizeBitmap(bitmap, clusterCount, preserveAlpha = false)
            try {
                val candidate = searchJpegQualityLite(quantizedBitmap, targetSizeBytes)
                if (isPreferredJpegCandidate(best, bestClusterCount, candidate, clusterCount, targetSizeBytes)) {
                    best = candidate
                    bestClusterCount = clusterCount
                }
            } finally {
                if (!quantizedBitmap.isRecycled()) {
                    quantizedBitmap.recycle()
                }
            }
        }
        return best.bytes
    }

    /**
     * If the unquantized PNG already fits, it is returned as is, because fitting results are
     * ranked by cluster count first.
     */
    fun compressPngLite(bitmap: Bitmap, targetSizeBytes: Int): ByteArray {
        var bestBytes = encodeBitmap(bitmap, WatchDialImageCodec.PNG, 100)
        var bestClusterCount = Int.Companion.MAX_VALUE
        val clusterCandidates = buildLiteClusterCandidates(bestBytes.size, targetSizeBytes, isPng = true)
        for (clusterCount in clusterCandidates) {
            val quantizedBitmap = quantizeBitmap(bitmap, clusterCount, preserveAlpha = true)
            try {
                val candidateBytes = encodeBitmap(quantizedBitmap, WatchDialImageCodec.PNG, 100)
                if (isPreferredPngCandidate(bestBytes.size, bestClusterCount, candidateBytes.size, clusterCount, targetSizeBytes)) {
                    bestBytes = candidateBytes
                    bestClusterCount = clusterCount
                }
            } finally {
                if (!quantizedBitmap.isRecycled()) {
                    quantizedBitmap.recycle()
                }
            }
        }
        return bestBytes
    }

    /**
     * Picks a base palette size from how many times too large the first encode is, then spreads it
     * by fixed offsets, clamped to 4..128 and deduplicated, largest first. For example, 50,000
     * bytes against a 10,000-byte target gives ratio 5 and base 32; the JPEG offsets then yield
     * 48, 40, 32, 24, 16, 8, 4.
     */
    fun buildClusterCandidates(
        initialEncodedSize: Int,
        targetSizeBytes: Int,
        isPng: Boolean
    ): List<Int> {
        // coerceAtLeast(1) keeps the division finite for any target.
        val overshootRatio = initialEncodedSize.toFloat() / targetSizeBytes.coerceAtLeast(1)
        val baseClusterCount = when {
            overshootRatio >= 12f -> 12
            overshootRatio >= 8f -> 16
            overshootRatio >= 6f -> 24
            overshootRatio >= 4f -> 32
            overshootRatio >= 3f -> 40
            overshootRatio >= 2f -> 56
            else -> 72
        }
        val offsets: IntArray = if (isPng) {
            intArrayOf(24, 12, 0, -8, -16, -24, -32, -40, -48, -56)
        } else {
            intArrayOf(16, 8, 0, -8, -16, -24, -32, -40, -48)
        }
        // distinct keeps first occurrences, so several offsets clamped to the same bound collapse
        // into one entry, and the list stays in non-increasing order.
        return offsets.map { (baseClusterCount + it).coerceIn(MIN_CLUSTER_COUNT, MAX_CLUSTER_COUNT) }.distinct()
    }

    /**
     * Lite variant: larger bases, fewer offsets, and a floor of 12 instead of MIN_CLUSTER_COUNT.
     * For example, ratio 5 gives base 44 and JPEG sizes 56, 50, 44, 38, 32, 26, 20.
     */
    fun buildLiteClusterCandidates(
        initialEncodedSize: Int,
        targetSizeBytes: Int,
        isPng: Boolean
    ): List<Int> {
        val overshootRatio = initialEncodedSize.toFloat() / targetSizeBytes.coerceAtLeast(1)
        val baseClusterCount = when {
            overshootRatio >= 12f -> 20
            overshootRatio >= 8f -> 24
            overshootRatio >= 6f -> 32
            overshootRatio >= 4f -> 44
            overshootRatio >= 3f -> 56
            overshootRatio >= 2f -> 72
            else -> 88
        }
        val offsets: IntArray = if (isPng) {
            intArrayOf(16, 8, 0, -8, -16, -24, -32)
        } else {
            intArrayOf(12, 6, 0, -6, -12, -18, -24)
        }
        return offsets.map { (baseClusterCount + it).coerceIn(12, MAX_CLUSTER_COUNT) }.distinct()
    }

    /**
     * Quality matters only for JPEG, since Android's PNG encoder ignores it.
     */
    fun encodeBitmap(bitmap: Bitmap, codec: WatchDialImageCodec, quality: Int): ByteArray {
        val output = ByteArrayOutputStream()
        val compressFormat = when (codec) {
            WatchDialImageCodec.JPEG -> Bitmap.CompressFormat.JPEG
            WatchDialImageCodec.PNG -> Bitmap.CompressFormat.PNG
        }
        bitmap.compress(compressFormat, quality, output)
        return output.toByteArray()
    }

    /**
     * Returns the input itself when it is already ARGB_8888, so callers compare by identity to
     * know whether they own the result.
     */
    fun ensureArgb8888(bitmap: Bitmap): Bitmap {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }

    /**
     * Binary search over JPEG quality 20..100 for the highest quality whose size is within the
     * target, assuming size grows with quality. If nothing fits, the tried qualities are 60, 39,
     * 29, 24, 21, 20, and the smallest of those encodes is returned.
     */
    fun searchJpegQuality(bitmap: Bitmap, targetSizeBytes: Int): JpegCandidate {
        var left = 20
        var right = 100
        var bestFit: JpegCandidate? = null
        var smallestCandidate: JpegCandidate? = null

        while (left <= right) {
            val mid = (left + right) / 2
            val encoded = encodeBitmap(bitmap, WatchDialImageCodec.JPEG, mid)
            val candidate = JpegCandidate(encoded, mid)
            if (smallestCandidate == null || candidate.bytes.size < smallestCandidate.bytes.size) {
                smallestCandidate = candidate
            }
            // A fit raises the lower bound, so every later fit has a higher quality than the
            // current bestFit.
            if (candidate.bytes.size <= targetSizeBytes) {
                if (bestFit == null || candidate.quality > bestFit.quality || (candidate.quality == bestFit.quality && candidate.bytes.size > bestFit.bytes.size)) {
                    bestFit = candidate
                }
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        // checkNotNull cannot fail, because the range is nonempty and the loop encodes at least
        // once.
        return bestFit ?: checkNotNull(smallestCandidate)
    }

    /**
     * Same search over 68..100. When nothing fits, the result is still over the target but was
     * encoded at quality 68 or above.
     */
    fun searchJpegQualityLite(bitmap: Bitmap, targetSizeBytes: Int): JpegCandidate {
        var left = 68
        var right = 100
        var bestFit: JpegCandidate? = null
        var smallestCandidate: JpegCandidate? = null

        while (left <= right) {
            val mid = (left + right) / 2
            val encoded = encodeBitmap(bitmap, WatchDialImageCodec.JPEG, mid)
            val candidate = JpegCandidate(encoded, mid)
            if (smallestCandidate == null || candidate.bytes.size < smallestCandidate.bytes.size) {
                smallestCandidate = candidate
            }
            if (candidate.bytes.size <= targetSizeBytes) {
                if (bestFit == null || candidate.quality > bestFit.quality || (candidate.quality == bestFit.quality && candidate.bytes.size > bestFit.bytes.size)) {
                    bestFit = candidate
                }
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return bestFit ?: checkNotNull(smallestCandidate)
    }

    /**
     * Linear scan by squared RGB distance. Ties go to the lowest index, because only a strictly
     * smaller distance replaces the best. With an empty list it returns 0, so callers must pass at
     * least one center.
     */
    fun findNearestCenter(color: Int, centers: List<FloatArray>): Int {
        var bestIndex = 0
        var bestDistance = Float.Companion.MAX_VALUE
        for (centerIndex in centers.indices) {
            val distance = colorDistanceSquared(color, centers[centerIndex])
            if (distance < bestDistance) {
                bestDistance = distance
                bestIndex = centerIndex
            }
        }
        return bestIndex
    }

    /**
     * Farthest-point seeding: start from the first sample, then repeatedly add the sample whose
     * distance to its nearest existing center is largest. The work grows with the sample count
     * times the square of clusterCount.
     */
    fun initCenters(sampledPixels: List<Int>, clusterCount: Int): List<FloatArray> {
        if (sampledPixels.isEmpty() || clusterCount <= 0) {
            return ArrayList()
        }

        val centers = ArrayList<FloatArray>()
        val firstSample = sampledPixels[0]
        centers.add(
            floatArrayOf(
                Color.red(firstSample).toFloat(),
                Color.green(firstSample).toFloat(),
                Color.blue(firstSample).toFloat()
            )
        )

        while (centers.size < clusterCount) {
            var farthestColor = sampledPixels[0]
            // Starting at -1 guarantees a pick even when every sample is already at distance 0, as
            // happens when the image has fewer distinct colors than clusterCount. That duplicate
            // center sits on an existing one and, losing every tie, stays empty.
            var farthestDistance = -1.0f

            for (sample in sampledPixels) {
                var nearestDistance = colorDistanceSquared(sample, centers[0])
                for (centerIndex in 1 until centers.size) {
                    nearestDistance = min(nearestDistance, colorDistanceSquared(sample, centers[centerIndex]))
                }
                if (nearestDistance > farthestDistance) {
                    farthestDistance = nearestDistance
                    farthestColor = sample
                }
            }

            centers.add(
                floatArrayOf(
                    Color.red(farthestColor).toFloat(),
                    Color.green(farthestColor).toFloat(),
                    Color.blue(farthestColor).toFloat()
                )
            )
        }

        return centers
    }

    /**
     * Runs remainingPasses rounds recursively. Each round assigns every non-transparent pixel to
     * its nearest center, then moves each center to its cluster mean blended toward the cluster's
     * closest pixel. The pass index given to blendCenter counts up from 0, so the first call must
     * pass PALETTE_REFINEMENT_PASSES for the weights to come out as 0.18 then 0.28.
     */
    fun refineCenters(pixels: IntArray, centers: List<FloatArray>, preserveAlpha: Boolean, remainingPasses: Int) {
        if (remainingPasses <= 0 || centers.isEmpty()) {
            return
        }

        val sums = Array(centers.size) { FloatArray(3) }
        val counts = IntArray(centers.size)
        val representativeColors = IntArray(centers.size) { -1 }
        val bestDistances = FloatArray(centers.size) { Float.Companion.MAX_VALUE }

        for (pixel in pixels) {
            if (Color.alpha(pixel) == 0) {
                continue
            }

            val clusterIndex = findNearestCenter(pixel, centers)
            sums[clusterIndex][0] = sums[clusterIndex][0] + Color.red(pixel)
            sums[clusterIndex][1] = sums[clusterIndex][1] + Color.green(pixel)
            sums[clusterIndex][2] = sums[clusterIndex][2] + Color.blue(pixel)
            counts[clusterIndex] = counts[clusterIndex] + 1

            // Distance is measured to the center before this pass moves it, so the representative
            // is the member pixel closest to the old center.
            val distance = colorDistanceSquared(pixel, centers[clusterIndex])
            if (distance < bestDistances[clusterIndex]) {
                bestDistances[clusterIndex] = distance
                representativeColors[clusterIndex] = pixel
            }
        }

        for (centerIndex in centers.indices) {
            // A cluster with no pixels keeps its position.
            if (counts[centerIndex] <= 0) {
                continue
            }

            val averageRed = sums[centerIndex][0] / counts[centerIndex]
            val averageGreen = sums[centerIndex][1] / counts[centerIndex]
            val averageBlue = sums[centerIndex][2] / counts[centerIndex]
            val representativeColor = representativeColors[centerIndex]

            // -1 marks a cluster without a representative pixel
            if (representativeColor == -1) {
                centers.get(centerIndex)[0] = averageRed
                centers.get(centerIndex)[1] = averageGreen
                centers.get(centerIndex)[2] = averageBlue
            } else {
                centers.get(centerIndex)[0] = blendCenter(averageRed, Color.red(representativeColor).toFloat(), PALETTE_REFINEMENT_PASSES - remainingPasses)
                centers.get(centerIndex)[1] = blendCenter(averageGreen, Color.green(representativeColor).toFloat(), PALETTE_REFINEMENT_PASSES - remainingPasses)
                centers.get(centerIndex)[2] = blendCenter(averageBlue, Color.blue(representativeColor).toFloat(), PALETTE_REFINEMENT_PASSES - remainingPasses)
            }
        }

        refineCenters(pixels, centers, preserveAlpha, remainingPasses - 1)
    }

    /**
     * Takes up to maxSamples non-transparent pixels: first from a regular grid at up to four phase
     * offsets, then, if the grids fell short, from an evenly strided scan of the flat array. It
     * assumes pixels holds width × height entries in row order, and the scan may revisit positions
     * a grid already took.
     */
    fun samplePixels(pixels: IntArray, width: Int, height: Int, maxSamples: Int): List<Int> {
        if (maxSamples <= 0 || width <= 0 || height <= 0) {
            return emptyList()
        }

        val samples = ArrayList<Int>(maxSamples)
        // Grid spacing is the square root of pixels per sample. For example, 400 × 300 = 120,000
        // pixels with 2,048 samples gives step 7 (from 7.65). The first grid alone covers 58 × 43
        // = 2,494 points, so sampling stops at the cap during that first pass.
        var step = max(1, sqrt(pixels.size.toDouble() / maxSamples).toInt())
        val xOffset = step / 2
        val yOffset = step / 2
        // The linked set drops duplicate offsets and keeps insertion order. With step 1, all four
        // collapse to (0, 0), so the image is walked once.
        val offsets = linkedSetOf(
            Pair(0, 0),
            Pair(xOffset, 0),
            Pair(0, yOffset),
            Pair(xOffset, yOffset)
        )

        for ((startX, startY) in offsets) {
            var y = min(startY, height - 1)
            while (y < height && samples.size < maxSamples) {
                var x = min(startX, width - 1)
                while (x < width && samples.size < maxSamples) {
                    val pixel = pixels[y * width + x]
                    if (Color.alpha(pixel) > 0) {
                        samples.add(pixel)
                    }
                    x += step
                }
                y += step
            }
        }

        if (samples.size < maxSamples) {
            // The stride spreads the missing count over the whole array, and starting at half a
            // stride keeps the first pick off index 0.
            step = max(1, pixels.size / (maxSamples - samples.size).coerceAtLeast(1))
            var rawIndex = step / 2
            while (rawIndex < pixels.size && samples.size < maxSamples) {
                val pixel = pixels[rawIndex]
                if (Color.alpha(pixel) > 0) {
                    samples.add(pixel)
                }
                rawIndex += step
            }
        }

        return samples
    }

    /**
     * The sample budget is 96 per cluster clamped to 2,048..12,288, then capped by the number of
     * non-transparent pixels. For example, 32 clusters give 3,072, 12 give 2,048 and 200 give
     * 12,288.
     */
    fun collectSamples(pixels: IntArray, width: Int, height: Int, clusterCount: Int): List<Int> {
        var opaquePixelCount = 0
        for (pixel in pixels) {
            if (Color.alpha(pixel) > 0) {
                opaquePixelCount++
            }
        }
        // An all-transparent image yields no samples, which makes quantizeBitmap return a plain
        // copy.
        if (opaquePixelCount == 0) {
            return emptyList()
        }
        return samplePixels(
            pixels = pixels,
            width = width,
            height = height,
            maxSamples = min(opaquePixelCount, (clusterCount.coerceAtLeast(1) * 96).coerceIn(2048, 12288))
        )
    }

    /**
     * A candidate within the target always beats one over it. When both fit, higher quality wins,
     * then the larger file (smaller gap to the target), then more clusters. When neither fits, the
     * smaller file wins, then more clusters.
     */
    fun isBetterJpegCandidate(
        currentBest: JpegCandidate,
        currentBestClusterCount: Int,
        candidate: JpegCandidate,
        candidateClusterCount: Int,
        targetSizeBytes: Int
    ): Boolean {
        val candidateFits = candidate.bytes.size <= targetSizeBytes
        val bestFits = currentBest.bytes.size <= targetSizeBytes
        if (candidateFits != bestFits) {
            return candidateFits
        }

        return if (candidateFits) {
            if (candidate.quality != currentBest.quality) {
                candidate.quality > currentBest.quality
            } else {
                val candidateGap = targetSizeBytes - candidate.bytes.size
                val currentGap = targetSizeBytes - currentBest.bytes.size
                if (candidateGap < currentGap) {
                    true
                } else {
                    candidateGap == currentGap && candidateClusterCount > currentBestClusterCount
                }
            }
        } else {
            if (candidate.bytes.size < currentBest.bytes.size) {
                true
            } else {
                candidate.bytes.size == currentBest.bytes.size && candidateClusterCount > currentBestClusterCount
            }
        }
    }

    /**
     * Same rule as the JPEG one minus quality: among fitting results, the one closest to the
     * target wins, then more clusters; among oversized results, the smallest wins.
     */
    fun isBetterPngCandidate(
        currentBestSize: Int,
        currentBestClusterCount: Int,
        candidateSize: Int,
        candidateClusterCount: Int,
        targetSizeBytes: Int
    ): Boolean {
        val candidateFits = candidateSize <= targetSizeBytes
        val bestFits = currentBestSize <= targetSizeBytes
        if (candidateFits != bestFits) {
            return candidateFits
        }

        return if (candidateFits) {
            val candidateGap = targetSizeBytes - candidateSize
            val currentGap = targetSizeBytes - currentBestSize
            if (candidateGap < currentGap) {
                true
            } else {
                candidateGap == currentGap && candidateClusterCount > currentBestClusterCount
            }
        } else {
            if (candidateSize < currentBestSize) {
                true
            } else {
                candidateSize == currentBestSize && candidateClusterCount > currentBestClusterCount
            }
        }
    }

    /**
     * Lite ranking: among fitting results, higher quality wins, then more clusters, then larger
     * size. Among oversized results, smaller size wins, then more clusters.
     */
    fun isPreferredJpegCandidate(
        currentBest: JpegCandidate,
        currentBestClusterCount: Int,
        candidate: JpegCandidate,
        candidateClusterCount: Int,
        targetSizeBytes: Int
    ): Boolean {
        val candidateFits = candidate.bytes.size <= targetSizeBytes
        val bestFits = currentBest.bytes.size <= targetSizeBytes
        if (candidateFits != bestFits) {
            return candidateFits
        }

        return if (candidateFits) {
            when {
                candidate.quality != currentBest.quality -> candidate.quality > currentBest.quality
                candidateClusterCount != currentBestClusterCount -> candidateClusterCount > currentBestClusterCount
                else -> candidate.bytes.size > currentBest.bytes.size
            }
        } else {
            when {
                candidate.bytes.size < currentBest.bytes.size -> true
                candidate.bytes.size == currentBest.bytes.size -> candidateClusterCount > currentBestClusterCount
                else -> false
            }
        }
    }

    /**
     * Fitting results are ranked by cluster count before size. Because the candidate list descends
     * without duplicates, the first fitting quantized PNG is kept against later ones, and a
     * fitting unquantized start is never replaced.
     */
    fun isPreferredPngCandidate(
        currentBestSize: Int,
        currentBestClusterCount: Int,
        candidateSize: Int,
        candidateClusterCount: Int,
        targetSizeBytes: Int
    ): Boolean {
        val candidateFits = candidateSize <= targetSizeBytes
        val bestFits = currentBestSize <= targetSizeBytes
        if (candidateFits != bestFits) {
            return candidateFits
        }

        return if (candidateFits) {
            candidateClusterCount > currentBestClusterCount || (candidateClusterCount == currentBestClusterCount && candidateSize > currentBestSize)
        } else {
            when {
                candidateSize < currentBestSize -> true
                candidateSize == currentBestSize -> candidateClusterCount > currentBestClusterCount
                else -> false
            }
        }
    }

    /**
     * Plain squared Euclidean distance over red, green and blue, ignoring alpha. The largest
     * possible value is 3 × 255² = 195,075.
     */
    fun colorDistanceSquared(color: Int, center: FloatArray): Float {
        val deltaRed = Color.red(color) - center[0]
        val deltaGreen = Color.green(color) - center[1]
        val deltaBlue = Color.blue(color) - center[2]
        return deltaRed * deltaRed + deltaGreen * deltaGreen + deltaBlue * deltaBlue
    }

    /**
     * Bounds for the full candidate list. The Lite list uses its own floor of 12 but shares the
     * 128 ceiling.
     */
    private val MIN_CLUSTER_COUNT: Int = 4
    private val MAX_CLUSTER_COUNT: Int = 128
    /**
     * Refinement pass count; blendCenter sees pass indices from 0 up to one less than this.
     */
    private val PALETTE_REFINEMENT_PASSES: Int = 2

}
