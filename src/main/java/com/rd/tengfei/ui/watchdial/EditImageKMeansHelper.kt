/*
 * Reduces the PNG size of a bitmap by K-Means colour quantization, aiming at a byte target derived
 * from the watch's bgResetSize and resolution. compress first converts the image to ARGB_8888 and
 * shrinks it with resolveWorkingSize. It then sets a target with analyze and builds cluster counts
 * with candidateClusterCounts. Each count is applied by recolor, encoded by toPngBytes and ranked
 * by isBetterCandidate. Bitmaps created along the way that are not returned get recycled, and
 * sourceBitmap never is. The object keeps only constants, and targetBytesFor separately estimates
 * a target with different coefficients for PNG and non-PNG output.
 */
package com.rd.tengfei.ui.watchdial

import android.graphics.Bitmap
import android.graphics.Color
import com.rd.rdutils.LogUtils
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 内容感知压缩
 * 特点：
 * 1) 根据照片细节丰富度连续估算目标体积；
 * 2) 先把原图缩到“更接近实际写入尺寸”的预处理分辨率，再做颜色量化；
 * 3) 颜色量化使用 K-Means；
 * 4) 在少量候选量化等级里逐一试探，寻找最接近目标文件大小的结果。
 */
object EditImageKMeansHelper {

    /**
     * Cap on pixels sampled for the colour-richness estimate in targetBytesFor and analyze.
     */
    private const val ANALYSIS_SAMPLE_COUNT = 3072
    /**
     * Bounds that candidateClusterCounts clamps every trial cluster count into.
     */
    private const val MIN_CLUSTER_COUNT = 12
    private const val MAX_CLUSTER_COUNT = 128



    /**
     * 根据手表 bgResetSize（KB）与分辨率估算目标写入上限。
     * 返回目标大小（bytes）。
     */
    @JvmStatic
    fun targetBytesFor(
        bitmap: Bitmap,
        watchWidth: Int,
        watchHeight: Int,
        bgResetSize: Int,
        isPng: Boolean,
    ): Int {
        // An empty bitmap skips analysis and returns bgResetSize floored at MIN_TARGET_KB, without
        // the MAX_TARGET_KB cap used further down.
        if (bitmap.width <= 0 || bitmap.height <= 0) {
            return max(MIN_TARGET_KB, bgResetSize) * 1024
        }

        // Reads every pixel at once; a 4000x3000 image needs 12,000,000 ints (48 MB).
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val sampledPixels = sampleColors(pixels, bitmap.width, bitmap.height, ANALYSIS_SAMPLE_COUNT)
        // Counts distinct 12-bit keys from quantize, so the result is at most min(samples, 4096).
        val quantizedColorCount = HashSet<Int>(sampledPixels.size).apply {
            sampledPixels.forEach { add(quantize(it)) }
        }.size

        // Share of samples with a distinct coarse colour, floored at 0.08; e.g. 600 keys over 3072
        // samples gives 0.195.
        val richness = if (sampledPixels.isEmpty()) {
            0f
        } else {
            (quantizedColorCount.toFloat() / sampledPixels.size).coerceIn(0.08f, 1f)
        }

        // A non-positive watch dimension falls back to the bitmap's own, giving ratio 1 and
        // resolutionFactor 0 on that axis.
        val watchPixelCount = max(
            1,
            (if (watchWidth > 0) watchWidth else bitmap.width) * (if (watchHeight > 0) watchHeight else bitmap.height)
        )
        val resolutionRatio = bitmap.width.toDouble() * bitmap.height / watchPixelCount
        // 1080x1080 against a 360x360 watch gives ratio 9 and sqrt 3, so (3-1)/2.6 is about 0.769;
        // the factor reaches 1 at ratio 12.96.
        val resolutionFactor = ((sqrt(resolutionRatio).toFloat() - 1f) / 2.6f).coerceIn(0f, 1f)
        // The PNG branch ranges from 0.44 to 0.88 before detailAdjust, and the other branch from
        // 0.36 to 0.70.
        val richnessFactor = if (isPng) {
            0.44f + richness * 0.26f + resolutionFactor * 0.18f
        } else {
            0.36f + richness * 0.20f + resolutionFactor * 0.14f
        }
        // Very few coarse colours lower the ratio and very many raise it; counts from 33 to 191
        // leave it unchanged.
        val detailAdjust = when {
            quantizedColorCount <= 32 -> if (isPng) -0.08f else -0.05f
            quantizedColorCount >= 192 -> if (isPng) 0.05f else 0.04f
            else -> 0f
        }

        val rawTargetKb = max(MIN_TARGET_KB, bgResetSize)
        val upperBoundKb = rawTargetKb.coerceAtMost(MAX_TARGET_KB)
        // With PNG, richness 0.195, factor 0.769 and 600 keys, the ratio is 0.629+0.05=0.679.
        // bgResetSize 120 caps to 96, so 96*0.679 rounds to 65 KB, returned as 66560 bytes.
        val adaptiveTargetKb = (
            upperBoundKb * (richnessFactor + detailAdjust).coerceIn(
                if (isPng) 0.35f else 0.28f,
                0.92f
            )
            ).roundToInt().coerceIn(MIN_TARGET_KB, upperBoundKb)

        return adaptiveTargetKb * 1024
    }

    /**
     * 返回颜色量化后的 ARGB_8888 Bitmap，由调用方再做编码。
     *
     * @param explicitTargetBytes 大于 0 时作为收敛目标；
     *                            否则（<=0）使用内部分析得出的目标。
     */
    @JvmStatic
    fun compress(
        sourceBitmap: Bitmap,
        watchWidth: Int,
        watchHeight: Int,
        bgResetSize: Int,
        explicitTargetBytes: Int = 0
    ): Bitmap {
        // Invalid input returns the same instance unchanged, so callers cannot assume they get a
        // new bitmap.
        if (bgResetSize <= 0 || sourceBitmap.width <= 0 || sourceBitmap.height <= 0) {
            return sourceBitmap
        }

        // Same instance as sourceBitmap when it is already ARGB_8888, otherwise a copy that is
        // recycled below unless returned.
        val normalizedSourceBitmap = toArgb8888(sourceBitmap)
        val workingSize = resolveWorkingSize(
            srcWidth = normalizedSourceBitmap.width,
            srcHeight = normalizedSourceBitmap.height,
            watchWidth = watchWidth,
            watchHeight = watchHeight,
            bgResetSize = bgResetSize
        )
        // Reuses the normalized bitmap when no downscale is needed, so the cleanup below must not
        // treat it as a separate scaled copy.
        val workingBitmap = if (
            workingSize.width == normalizedSourceBitmap.width &&
            workingSize.height == normalizedSourceBitmap.height
        ) {
            normalizedSourceBitmap
        } else {
            Bitmap.createScaledBitmap(
                normalizedSourceBitmap,
                workingSize.width,
                workingSize.height,
                true
            )
        }

        // Analysis runs on the working bitmap, so resolutionFactor reflects the reduced size
        // rather than the original.
        val analysis = analyze(workingBitmap, watchWidth, watchHeight, bgResetSize)
        // 以“本次进入量化流程时的原始候选输出字节数”作为基线，判断本次量化是否真的比原始更小。
        val baselineBytes = toPngBytes(workingBitmap).size
        // analyze reports kilobytes, converted here to bytes so comparisons with encoded sizes
        // match.
        val effectiveBytes = if (explicitTargetBytes > 0) explicitTargetBytes else analysis.targetSizeKb * 1024
        // The unquantized working bitmap is the initial best with clusters 0, so it is returned if
        // no candidate wins under isBetterCandidate.
        var bestBitmap: Bitmap = workingBitmap
        var bestBytes = baselineBytes
        var bestClusters = 0
        var foundQuantizedCandidate = false

        candidateClusterCounts(analysis, baselineBytes, effectiveBytes).forEach { cluster ->
            val candidateBitmap = recolor(workingBitmap, cluster, true)
            val candidateBytes = toPngBytes(candidateBitmap).size
            if (isBetterCandidate(
                    bestBytes = bestBytes,
                    bestClusters = bestClusters,
                    candidateBytes = candidateBytes,
                    candidateClusters = cluster,
                    targetBytes = effectiveBytes
                )
            ) {
                // Only an earlier quantized winner is recycled, never the working bitmap, which
                // cleanup below still needs to judge.
                if (foundQuantizedCandidate && bestBitmap !== workingBitmap && !bestBitmap.isRecycled) {
                    bestBitmap.recycle()
                }
                bestBitmap = candidateBitmap
                bestBytes = candidateBytes
                bestClusters = cluster
                foundQuantizedCandidate = true
            } else if (!candidateBitmap.isRecycled) {
                candidateBitmap.recycle()
            }
        }

        // 工作图可能在下面被回收，先记录尺寸用于日志。
        val workingWidth = workingBitmap.width
        val workingHeight = workingBitmap.height
        // A scaled working copy is freed only when it lost and is distinct from the normalized
        // bitmap.
        if (bestBitmap !== workingBitmap && workingBitmap !== normalizedSourceBitmap && !workingBitmap.isRecycled) {
            workingBitmap.recycle()
        }
        // A normalized copy is freed only when it is neither the result nor sourceBitmap itself.
        if (bestBitmap !== normalizedSourceBitmap && normalizedSourceBitmap !== sourceBitmap && !normalizedSourceBitmap.isRecycled) {
            normalizedSourceBitmap.recycle()
        }
        LogUtils.logDebug(
            "EditImageKMeansHelper preprocess src=${sourceBitmap.width}x${sourceBitmap.height}, " +
                "working=${workingWidth}x${workingHeight}, bgResetSize=$bgResetSize, " +
                "sampleColors=${analysis.quantizedColorCount}, richness=${analysis.richness}, " +
                "resolutionFactor=${analysis.resolutionFactor}, targetKb=${effectiveBytes / 1024}, " +
                "baselineKb=${baselineBytes / 1024}, " +
                "resultKb=${bestBytes / 1024}, clusters=$bestClusters"
        )
        // The result may be sourceBitmap, its ARGB_8888 copy, the scaled copy, or a new quantized
        // bitmap.
        return bestBitmap
    }

    /**
     * Estimates colour richness and a target size in KB for a bitmap, using the same sampling and
     * formula as the PNG branch of targetBytesFor. It differs in that no samples yield the capped
     * bgResetSize directly.
     */
    fun analyze(
        bitmap: Bitmap,
        watchWidth: Int,
        watchHeight: Int,
        bgResetSize: Int,
    ): CompressionAnalysis {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val sampledPixels = sampleColors(pixels, bitmap.width, bitmap.height, ANALYSIS_SAMPLE_COUNT)
        // Happens when every pixel is fully transparent, because sampleColors skips alpha 0.
        if (sampledPixels.isEmpty()) {
            return CompressionAnalysis(
                quantizedColorCount = 0,
                richness = 0f,
                resolutionFactor = 0f,
                targetSizeKb = max(MIN_TARGET_KB, bgResetSize).coerceAtMost(MAX_TARGET_KB),
            )
        }

        val quantizedColorCount = HashSet<Int>(sampledPixels.size).apply {
            sampledPixels.forEach { add(quantize(it)) }
        }.size
        val richness = (quantizedColorCount.toFloat() / sampledPixels.size).coerceIn(0.08f, 1f)
        val watchPixelCount = max(1, (if (watchWidth > 0) watchWidth else bitmap.width) * (if (watchHeight > 0) watchHeight else bitmap.height))
        val resolutionRatio = bitmap.width.toDouble() * bitmap.height / watchPixelCount
        val resolutionFactor = ((sqrt(resolutionRatio).toFloat() - 1f) / 2.6f).coerceIn(0f, 1f)

        val rawTargetKb = max(MIN_TARGET_KB, bgResetSize)
        val upperBoundKb = rawTargetKb.coerceAtMost(MAX_TARGET_KB)
        val baseRatio = 0.44f + richness * 0.26f + resolutionFactor * 0.18f
        val detailAdjust = when {
            quantizedColorCount <= 32 -> -0.08f
            quantizedColorCount >= 192 -> 0.05f
            else -> 0f
        }
        // The ratio is clamped to 0.35 to 0.92, then the KB result is clamped again to
        // MIN_TARGET_KB through upperBoundKb.
        val adaptiveTargetKb = (upperBoundKb * (baseRatio + detailAdjust).coerceIn(0.35f, 0.92f))
            .roundToInt()
            .coerceIn(MIN_TARGET_KB, upperBoundKb)

        return CompressionAnalysis(
            quantizedColorCount = quantizedColorCount,
            richness = richness,
            resolutionFactor = resolutionFactor,
            targetSizeKb = adaptiveTargetKb,
        )
    }

    /**
     * Quantizes a bitmap to at most clusterCount RGB colours with Lloyd-style K-Means on a pixel
     * sample, then maps every pixel to its nearest centre. Cost grows with pixels times clusters.
     */
    fun recolor(bitmap: Bitmap, clusterCount: Int, preserveAlpha: Boolean): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Clustering uses only a sample, but the mapping loop below touches every pixel.
        val sampledPixels = sampleForClustering(pixels, width, height, clusterCount)
        // An all-transparent image returns a copy rather than the input, so callers may always
        // recycle the result separately.
        if (sampledPixels.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }

        // Fewer distinct samples than clusters still works, because the count is capped at the
        // sample size.
        val clusters = initialCenters(sampledPixels, clusterCount.coerceAtMost(sampledPixels.size))
        if (clusters.isEmpty()) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
        val iterations = iterationCount(clusterCount)
        // Runs a fixed number of passes with no convergence check.
        repeat(iterations) {
            val sums = Array(clusters.size) { FloatArray(3) }
            val counts = IntArray(clusters.size)
            sampledPixels.forEach { color ->
                val idx = nearestCenter(color, clusters)
                sums[idx][0] += Color.red(color)
                sums[idx][1] += Color.green(color)
                sums[idx][2] += Color.blue(color)
                counts[idx]++
            }
            for (i in clusters.indices) {
                // A centre that attracted no samples keeps its old position for the next pass.
                if (counts[i] > 0) {
                    clusters[i][0] = sums[i][0] / counts[i]
                    clusters[i][1] = sums[i][1] / counts[i]
                    clusters[i][2] = sums[i][2] / counts[i]
                }
            }
        }

        val output = IntArray(pixels.size)
        for (i in pixels.indices) {
            val source = pixels[i]
            val alpha = Color.alpha(source)
            // Fully transparent pixels are never clustered; they keep their original value or
            // become opaque white.
            if (alpha == 0) {
                output[i] = if (preserveAlpha) source else Color.WHITE
                continue
            }
            val center = clusters[nearestCenter(source, clusters)]
            output[i] = Color.argb(
                if (preserveAlpha) alpha else 255,
                center[0].roundToInt().coerceIn(0, 255),
                center[1].roundToInt().coerceIn(0, 255),
                center[2].roundToInt().coerceIn(0, 255),
            )
        }
        return Bitmap.createBitmap(output, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * More clusters get more refinement passes, 6 to 8 in total.
     */
    fun iterationCount(clusterCount: Int): Int = when {
        clusterCount >= 64 -> 8
        clusterCount >= 32 -> 7
        else -> 6
    }

    fun candidateClusterCounts(
        analysis: CompressionAnalysis,
        baselineSizeBytes: Int,
        targetBytes: Int,
    ): List<Int> {
        // Baseline over target; a target of 0 or less counts as no pressure.
        val pressureRatio = if (targetBytes > 0) baselineSizeBytes.toFloat() / targetBytes.toFloat() else 1f
        val pressureShift = when {
            pressureRatio >= 4.5f -> 24
            pressureRatio >= 3.0f -> 18
            pressureRatio >= 2.0f -> 12
            pressureRatio >= 1.4f -> 8
            else -> 0
        }
        // Richness 0.2, factor 0.5 and ratio 2.25 (shift 12) give 20+14.4+9-12, rounded to 31.
        val preferredClusterCount = (
            20 +
                analysis.richness * 72f +
                analysis.resolutionFactor * 18f -
                pressureShift
            ).roundToInt()

        // Try order is preferred, then -8, -16, +8, -24, +16, -32, clamped to 12..128; 31 yields
        // 31, 23, 15, 39, 12, 47, 12.
        return linkedSetOf(
            preferredClusterCount,
            preferredClusterCount - 8,
            preferredClusterCount - 16,
            preferredClusterCount + 8,
            preferredClusterCount - 24,
            preferredClusterCount + 16,
            preferredClusterCount - 32,
        ).map { it.coerceIn(MIN_CLUSTER_COUNT, MAX_CLUSTER_COUNT) }
    }

    /**
     * The quality argument is ignored for lossless PNG, so sizes depend only on the pixel content.
     */
    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Returns the input itself when it is already ARGB_8888; compress relies on that identity for
     * cleanup.
     */
    fun toArgb8888(bitmap: Bitmap): Bitmap {
        return if (bitmap.config == Bitmap.Config.ARGB_8888) {
            bitmap
        } else {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
    }

    /**
     * Ties keep the lower index because the comparison is strict; an empty list returns 0.
     */
    fun nearestCenter(color: Int, centers: List<FloatArray>): Int {
        var bestIndex = 0
        var bestDistance = Float.MAX_VALUE
        for (index in centers.indices) {
            val distance = colorDistanceSq(color, centers[index])
            if (distance < bestDistance) {
                bestDistance = distance
                bestIndex = index
            }
        }
        return bestIndex
    }

    /**
     * Farthest-point seeding: the first sample is the first centre, and each later one is the
     * sample with the largest squared distance to its closest existing centre. Total work grows
     * with the square of clusterCount times the sample count.
     */
    fun initialCenters(sampledPixels: List<Int>, clusterCount: Int): MutableList<FloatArray> {
        if (sampledPixels.isEmpty() || clusterCount <= 0) {
            return mutableListOf()
        }
        val centers = mutableListOf<FloatArray>()
        centers.add(
            floatArrayOf(
                Color.red(sampledPixels[0]).toFloat(),
                Color.green(sampledPixels[0]).toFloat(),
                Color.blue(sampledPixels[0]).toFloat(),
            )
        )
        // 依次选取距离已有中心最远的颜色作为新中心
        while (centers.size < clusterCount) {
            // If all samples share one colour, every distance is 0 and the first sample is added
            // again, so the list still reaches clusterCount.
            var farthest = sampledPixels[0]
            var farthestDistance = -1f
            for (color in sampledPixels) {
                val distance = centers.minOfOrNull { colorDistanceSq(color, it) } ?: 0f
                if (distance > farthestDistance) {
                    farthestDistance = distance
                    farthest = color
                }
            }
            centers.add(
                floatArrayOf(
                    Color.red(farthest).toFloat(),
                    Color.green(farthest).toFloat(),
                    Color.blue(farthest).toFloat(),
                )
            )
        }
        return centers
    }

    /**
     * Squared RGB distance that ignores alpha, ranging from 0 to 3*255*255 = 195075.
     */
    fun colorDistanceSq(color: Int, center: FloatArray): Float {
        val dr = Color.red(color) - center[0]
        val dg = Color.green(color) - center[1]
        val db = Color.blue(color) - center[2]
        return dr * dr + dg * dg + db * db
    }

    // 每个通道取高 4 位，组成 12 位颜色键
    fun quantize(color: Int): Int {
        // 0xFFAB12CD gives r=0xA, g=0x1, b=0xC and key 0xA1C, always within 0 to 4095.
        val r = Color.red(color) shr 4
        val g = Color.green(color) shr 4
        val b = Color.blue(color) shr 4
        return (r shl 8) or (g shl 4) or b
    }

    fun resolveWorkingSize(
        srcWidth: Int,
        srcHeight: Int,
        watchWidth: Int,
        watchHeight: Int,
        bgResetSize: Int
    ): PixelSize {
        val outW = if (watchWidth > 0) watchWidth else srcWidth
        val outH = if (watchHeight > 0) watchHeight else srcHeight
        // Larger bgResetSize allows a larger working image, both as a multiple of the watch size
        // and as a long-side cap.
        val upscaleFactor = when {
            bgResetSize >= 120 -> 3.6f
            bgResetSize >= 80 -> 3.2f
            bgResetSize >= 48 -> 2.8f
            else -> 2.4f
        }
        val preferredLongSide = when {
            bgResetSize >= 120 -> 1440
            bgResetSize >= 80 -> 1280
            else -> 1080
        }
        val desiredW = max(outW, (outW * upscaleFactor).roundToInt())
        val desiredH = max(outH, (outH * upscaleFactor).roundToInt())
        val scaleByWidth = desiredW.toFloat() / srcWidth.toFloat()
        val scaleByHeight = desiredH.toFloat() / srcHeight.toFloat()
        // Taking the smaller scale keeps both sides within the desired box.
        val scaleByWatch = min(scaleByWidth, scaleByHeight)
        val scaleByLongSide = preferredLongSide.toFloat() / max(srcWidth, srcHeight).toFloat()
        // Capped at 1, so the image is never enlarged. For src 3000x4000, watch 360x360 and
        // bgResetSize 100, scaleByWatch is 0.288 and the long-side scale is 0.32, giving 864x1152.
        val finalScale = min(1f, min(scaleByWatch, scaleByLongSide))
        LogUtils.logDebug(
            "EditImageKMeansHelper resolveWorkingSize src=${srcWidth}x${srcHeight}, " +
                "watch=${watchWidth}x${watchHeight}, bgResetSize=$bgResetSize, " +
                "scaleByWatch=$scaleByWatch, scaleByLongSide=$scaleByLongSide, finalScale=$finalScale"
        )
        return PixelSize(
            width = max(1, (srcWidth * finalScale).roundToInt()),
            height = max(1, (srcHeight * finalScale).roundToInt())
        )
    }

    /**
     * Grid sampling of non-transparent pixels, at most targetSamples of them, in up to four offset
     * passes. A later pass adds in-between points only if earlier passes fell short.
     */
    fun sampleColors(pixels: IntArray, width: Int, height: Int, targetSamples: Int): List<Int> {
        if (targetSamples <= 0) {
            return emptyList()
        }
        val sampled = ArrayList<Int>(targetSamples)
        // 1000x1000 with target 3072 gives step 18 and a 56x56 grid, so the first pass fills the
        // quota partway through its row 54.
        val step = max(1, sqrt(pixels.size.toDouble() / targetSamples.toDouble()).toInt())
        // With step 1, every offset collapses to (0,0), and the set keeps a single pass.
        val offsets = linkedSetOf(0 to 0, step / 2 to 0, 0 to step / 2, step / 2 to step / 2)
        for ((offsetX, offsetY) in offsets) {
            var y = offsetY.coerceAtMost(height - 1)
            while (y < height && sampled.size < targetSamples) {
                var x = offsetX.coerceAtMost(width - 1)
                while (x < width && sampled.size < targetSamples) {
                    val color = pixels[y * width + x]
                    if (Color.alpha(color) > 0) {
                        sampled.add(color)
                    }
                    x += step
                }
                y += step
            }
        }
        if (sampled.size < targetSamples) {
            // A strided sweep over the flat array tops up transparent-heavy images and may repeat
            // pixels already taken.
            val fallbackStep = max(1, pixels.size / (targetSamples - sampled.size).coerceAtLeast(1))
            var index = fallbackStep / 2
            while (index < pixels.size && sampled.size < targetSamples) {
                val color = pixels[index]
                if (Color.alpha(color) > 0) {
                    sampled.add(color)
                }
                index += fallbackStep
            }
        }
        return sampled
    }

    fun sampleForClustering(
        pixels: IntArray,
        width: Int,
        height: Int,
        clusterCount: Int,
    ): List<Int> {
        val alphaSampleCount = pixels.count { Color.alpha(it) > 0 }
        if (alphaSampleCount == 0) {
            return emptyList()
        }
        // 96 samples per cluster, bounded 2048 to 12288; 12 clusters give 2048 and 128 give 12288.
        val samplingBudget = (clusterCount.coerceAtLeast(1) * 96).coerceIn(2048, 12288)
        // Never asks for more samples than there are non-transparent pixels.
        return sampleColors(pixels, width, height, min(alphaSampleCount, samplingBudget))
    }

    /**
     * Under-target beats over-target. Among those under target, the size closest to the target
     * wins, and a tie goes to more clusters. Among those over target, the smaller size wins, and a
     * tie goes to fewer clusters.
     */
    fun isBetterCandidate(
        bestBytes: Int,
        bestClusters: Int,
        candidateBytes: Int,
        candidateClusters: Int,
        targetBytes: Int,
    ): Boolean {
        val candidateFits = candidateBytes <= targetBytes
        val bestFits = bestBytes <= targetBytes

        return when {
            candidateFits && !bestFits -> true
            !candidateFits && bestFits -> false
            // Target 60000, best 58000 and candidate 59500 give gaps 500 and 2000, so the
            // candidate wins.
            candidateFits -> {
                val candidateGap = targetBytes - candidateBytes
                val bestGap = targetBytes - bestBytes
                candidateGap < bestGap || (candidateGap == bestGap && candidateClusters > bestClusters)
            }

            else -> {
                candidateBytes < bestBytes ||
                    (
                        candidateBytes == bestBytes &&
                            candidateClusters < bestClusters
                        )
            }
        }
    }

    data class PixelSize(
        val width: Int,
        val height: Int
    )

    /**
     * targetSizeKb is in kilobytes, while the other fields are the richness inputs used by
     * candidateClusterCounts and the log.
     */
    data class CompressionAnalysis(
        val quantizedColorCount: Int,
        val richness: Float,
        val resolutionFactor: Float,
        val targetSizeKb: Int,
    )
    /**
     * Floor and ceiling for targets in KB, declared after use; as compile-time constants, their
     * position has no effect.
     */
    private const val MIN_TARGET_KB = 4
    private const val MAX_TARGET_KB = 96
}
