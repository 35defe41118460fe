/*
 * Compresses, resizes, masks and rewrites watch dial images in place, and shrinks a background
 * reset size when a package is over its limit. compressImageToFile picks the background or preview
 * delegate according to the scene. The delegate types are held in
 * WatchDialImageCompressionDelegates, so a call to setCompressionDelegate or
 * setPreviewCompressionDelegate affects every later compression. The file is overwritten only when
 * the delegate's bytes are smaller than what is already on disk. rewriteImage and
 * processPreviewImage decode the file, transform it and save it back through saveBitmapToFile,
 * using replaceBitmap to recycle each bitmap they replace.
 */
package com.rd.rdnordic.platform.jieli

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.rd.rdutils.FileCopyUtil
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object WatchDialImageCompressionHelper {

    /**
     * Safety factor in reduceBgResetSize: the proportional estimate is scaled to 92% so the next
     * attempt lands below the limit rather than on it.
     */
    private const val RETRY_RATIO_PERCENT = 92
    /**
     * Floor in KB for reduceBgResetSize; a size at or below this is returned unchanged.
     */
    private const val MIN_EFFECTIVE_BG_RESET_SIZE_KB = 32

    /**
     * Returns true only when the delegate yields non-empty bytes smaller than the existing file,
     * and then overwrites imagePath. On null, empty or not-smaller output it returns false and
     * leaves the file untouched. Output width and height are the bitmap's own, so no resizing is
     * requested.
     */
    fun compressImageToFile(
        imagePath: String,
        bitmap: Bitmap,
        targetBytes: Int,
        codec: WatchDialImageCodec,
        scene: WatchDialCompressionScene,
    ): Boolean {
        // Used only for logging; the actual delegate is chosen again in the when below.
        val delegateName = when (scene) {
            WatchDialCompressionScene.BACKGROUND -> WatchDialImageCompressionDelegates.type.name
            WatchDialCompressionScene.PREVIEW -> WatchDialImageCompressionDelegates.previewType.name
        }
        LogUtils.info(
            "WatchDialImageCompressionHelper compress start, " +
                    "path=$imagePath, scene=$scene, delegate=$delegateName, codec=$codec, targetBytes=$targetBytes, " +
                    "size=${bitmap.width}x${bitmap.height}"
        )
        val result = when (scene) {
            WatchDialCompressionScene.BACKGROUND -> {
                WatchDialImageCompressionDelegates.delegate.compress(
                    WatchDialCompressionRequest(
                        imagePath = imagePath,
                        bitmap = bitmap,
                        outputWidth = bitmap.width,
                        outputHeight = bitmap.height,
                        targetBytes = targetBytes,
                        codec = codec,
                        scene = scene,
                    )
                )
            }

            WatchDialCompressionScene.PREVIEW -> {
                WatchDialImageCompressionDelegates.previewDelegate.compress(
                    WatchDialCompressionRequest(
                        imagePath = imagePath,
                        bitmap = bitmap,
                        outputWidth = bitmap.width,
                        outputHeight = bitmap.height,
                        targetBytes = targetBytes,
                        codec = codec,
                        scene = scene,
                    )
                )
            }
        }
        if (result == null) {
            return false
        }
        if (result.isEmpty()) {
            return false
        }
        // A missing file gives 0, which turns off the size check, so any non-empty result is
        // written. Example: 200,000 bytes on disk and a 210,000-byte result means the write is
        // skipped and false is returned.
        val originalBytes = File(imagePath).takeIf(File::exists)?.length() ?: 0L
        if (originalBytes > 0L && result.size >= originalBytes) {
            LogUtils.info(
                "WatchDialImageCompressionHelper compress skipped, path=$imagePath, scene=$scene, " +
                        "delegate=$delegateName, originalBytes=$originalBytes, resultBytes=${result.size}"
            )
            return false
        }
        writeBytesToFile(imagePath, result)
        LogUtils.info(
            "WatchDialImageCompressionHelper compress success, " +
                    "path=$imagePath, scene=$scene, delegate=$delegateName, resultBytes=${result.size}"
        )
        return true
    }

    /**
     * Changes the selection for all later BACKGROUND compressions, not just the next one.
     */
    fun setCompressionDelegate(type: WatchDialCompressionDelegateType) {
        WatchDialImageCompressionDelegates.type = type
    }

    fun setPreviewCompressionDelegate(type: WatchDialPreviewCompressionDelegateType) {
        WatchDialImageCompressionDelegates.previewType = type
    }

    fun writeBytesToFile(path: String, bytes: ByteArray) {
        val file = File(path)
        // Creates missing parent directories before the stream is opened.
        file.parentFile?.takeIf { !it.exists() }?.mkdirs()
        // append = false truncates any existing file; use closes the stream even if write throws.
        FileOutputStream(file, false).use { stream ->
            stream.write(bytes)
            stream.flush()
        }
    }

    /**
     * Scales the bg reset size down by the ratio of the package limit to the actual file size,
     * keeping it at least [MIN_EFFECTIVE_BG_RESET_SIZE_KB].
     */
    fun reduceBgResetSize(
        currentBgResetSize: Int,
        packageSizeLimitKb: Int,
        actualFileSizeBytes: Long,
    ): Int {
        if (currentBgResetSize <= MIN_EFFECTIVE_BG_RESET_SIZE_KB) {// 已经是最小值 再压缩也没用了
            return currentBgResetSize
        }

        // The limit is given in KB, so it is converted to bytes to compare with the file size.
        val targetBytes = packageSizeLimitKb.toLong() * 1024L
        // Reduces only when the limit is positive and the file exceeds it. Example: current 200,
        // limit 100 KB (102,400 bytes), file 204,800 bytes gives 0.5 × 0.92 × 200 = 92.
        if (targetBytes in 1 until actualFileSizeBytes) {
            val suggestedBgResetSize = (
                    (targetBytes.toFloat() / actualFileSizeBytes.toFloat()) *
                            (RETRY_RATIO_PERCENT / 100f) *
                            currentBgResetSize
                    ).toInt()
            // Keeps the result strictly below the current size and not under the floor. Example:
            // current 40 with ratio 0.5 gives 18, which is raised to 32.
            return minOf(suggestedBgResetSize, currentBgResetSize - 1)
                .coerceAtLeast(MIN_EFFECTIVE_BG_RESET_SIZE_KB)
        }
        return currentBgResetSize
    }

    /**
     * Decodes the image and re-saves it in the given codec, but only when bgResetSize is positive
     * or rewriteWhenNoLimit is set. A failed decode does nothing.
     */
    fun rewriteImage(
        imagePath: String,
        bgResetSize: Int,
        codec: WatchDialImageCodec,
        minLimitKb: Int = 16,
        rewriteWhenNoLimit: Boolean = false,
    ) {
        if (bgResetSize > 0 || rewriteWhenNoLimit) {
            val bitmap: Bitmap? = ImageUtils.getBitmap(imagePath, 1)
            bitmap?.apply {
                try {
                    saveBitmapToFile(
                        bgResetBitmap = this,
                        imagePath = imagePath,
                        imageCodec = codec,
                    )
                } finally {
                    // Recycled in finally so the decoded bitmap's memory is freed even if saving
                    // throws.
                    if (!isRecycled) recycle()
                }
            }
        }
    }

    /**
     * Resizes the image to the widget size and masks it according to screenType. "0" gives corners
     * with the watch radius scaled to the widget; "1" gives a circle of radius widgetWidth/2; any
     * other value leaves the image unmasked. The result overwrites imagePath.
     */
    fun processPreviewImage(
        imagePath: String,
        screenType: String?,
        radius: Int,
        watchWidth: Int,
        widgetWidth: Int,
        widgetHeight: Int,
        bgResetSize: Int,
        codec: WatchDialImageCodec,
        resizeMode: WatchDialPreviewResizeMode,
    ) {
        val bitmap: Bitmap? = ImageUtils.getBitmap(imagePath, 1)
        bitmap?.apply {
            // Tracks the latest bitmap so the finally block recycles whichever one is current
            var processedBitmap = this
            try {
                val resizedBitmap = resizeForPreviewMode(this, resizeMode, widgetWidth, widgetHeight)
                // If the resize returned a new bitmap, the decoded original is recycled here.
                processedBitmap = replaceBitmap(this, resizedBitmap)
                if (TextUtils.equals(screenType, "0")) {
                    val maskedBitmap = ImageUtils.bitmapRound(
                        processedBitmap,
                        if (watchWidth > 0) (radius * widgetWidth / watchWidth).toFloat() else 0f,
                    )
                    processedBitmap = replaceBitmap(processedBitmap, maskedBitmap)
                } else if (TextUtils.equals(screenType, "1")) {
                    val maskedBitmap = ImageUtils.bitmapRound(processedBitmap, widgetWidth / 2)
                    processedBitmap = replaceBitmap(processedBitmap, maskedBitmap)
                }
                saveBitmapToFile(
                    bgResetBitmap = processedBitmap,
                    imagePath = imagePath,
                    imageCodec = codec,
                )
            } finally {
                // Only the current bitmap is left to free; earlier ones were already recycled by
                // replaceBitmap.
                if (!processedBitmap.isRecycled) processedBitmap.recycle()
            }
        }
    }

    /**
     * Recycles current unless it is the same instance as next, because a helper may return its
     * input unchanged. Callers must not touch current afterwards.
     */
    fun replaceBitmap(current: Bitmap, next: Bitmap): Bitmap {
        if (current !== next && !current.isRecycled) {
            current.recycle()
        }
        return next
    }

    fun resizeForPreviewMode(
        bitmap: Bitmap,
        resizeMode: WatchDialPreviewResizeMode,
        widgetWidth: Int,
        widgetHeight: Int,
    ): Bitmap {
        // The when is exhaustive, so adding a resize mode requires a branch here.
        return when (resizeMode) {
            WatchDialPreviewResizeMode.RGB_565 -> ImageUtils.resizeBitmap565(bitmap, widgetWidth, widgetHeight)
            WatchDialPreviewResizeMode.PNG -> ImageUtils.resizeBitmapPng(bitmap, widgetWidth, widgetHeight)
        }
    }

    fun saveBitmapToFile(
        bgResetBitmap: Bitmap,
        imagePath: String,
        imageCodec: WatchDialImageCodec,
    ) {
        // Maps the codec to Android's CompressFormat; quality and how the file is written are left
        // to FileUtils.saveBitmap.
        FileUtils.saveBitmap(
            mBitmap = bgResetBitmap,
            path = imagePath,
            format = when (imageCodec) {
                WatchDialImageCodec.JPEG -> Bitmap.CompressFormat.JPEG
                WatchDialImageCodec.PNG -> Bitmap.CompressFormat.PNG
            },
        )
    }

    /**
     * Copies the source to <dirName directory>/<tag>/<name>_<tag>_<retryCount>.<ext> and returns
     * the copy's absolute path. Example: dial.jpg with tag bg and retryCount 2 becomes
     * dial_bg_2.jpg. On an empty or missing source, no directory, or any exception, it returns
     * sourcePath unchanged.
     */
    fun createRetryImageCopy(
        context: Context,
        sourcePath: String,
        dirName: String,
        tag: String,
        retryCount: Int,
    ): String {
        if (StringUtils.isEmpty(sourcePath)) return sourcePath
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) return sourcePath
        return try {
            val retryDir = FileUtils.getDirectory(context, dirName)
                ?.let { File(it, tag) }
                ?.apply {
                    if (!exists()) {
                        mkdirs()
                    }
                } ?: return sourcePath
            // A file without an extension still gets a suffix, "tmp".
            val suffix = sourceFile.extension.ifEmpty { "tmp" }
            val retryFile = File(
                retryDir,
                "${sourceFile.nameWithoutExtension}_$tag${'_'}${retryCount}.$suffix",
            ).apply {
                // Removes a copy left over from an earlier attempt with the same retry count, so
                // the copy below writes a fresh file.
                if (exists()) {
                    delete()
                }
            }
            FileCopyUtil.copyFile(sourceFile.absolutePath, retryFile.absolutePath)
            retryFile.absolutePath
        } catch (throwable: Exception) {
            LogUtils.warn("WatchDialImageCompressionHelper createRetryImageCopy failed, sourcePath=$sourcePath, tag=$tag, retryCount=$retryCount")
            throwable.printStackTrace()
            sourcePath
        }
    }

    /**
     * Identifies the format from the standard file signatures at the start of the file and returns
     * "png", "jpg", "gif", "webp" or "unknown".
     */
    fun getImageType(file: File): String {
        if (!file.exists()) return "unknown"
        // A file shorter than the shortest signature checked cannot match.
        if (file.length() < 4) return "unknown"
        LogUtils.info("WatchDialImageCompressionHelper getImageType, file=${file.absolutePath}, size=${file.length()}")
        // runCatching turns I/O errors into a logged failure and the result "unknown".
        return runCatching {
            FileInputStream(file).use { fis ->
                val header = ByteArray(8)
                // Read the first few bytes of the file to determine its type
                val bytesRead = fis.read(header)
                // If we could not read at least 4 bytes, return unknown
                if (bytesRead >= 4) {
                    when {
                        header[0] == 0x89.toByte() && header[1] == 0x50.toByte() && header[2] == 0x4E.toByte() && header[3] == 0x47.toByte() -> "png"
                        header[0] == 0xFF.toByte() && header[1] == 0xD8.toByte() -> "jpg"
                        header[0] == 0x47.toByte() && header[1] == 0x49.toByte() && header[2] == 0x46.toByte() -> "gif"
                        // Only the RIFF container bytes are compared; the WebP form tag further
                        // into the header is not read.
                        header[0] == 0x52.toByte() && header[1] == 0x49.toByte() && header[2] == 0x46.toByte() && header[3] == 0x46.toByte() -> "webp"
                        else -> "unknown"
                    }
                } else {
                    "unknown"
                }
            }
        }.onSuccess { result ->
            LogUtils.info("WatchDialImageCompressionHelper getImageType, file=${file.absolutePath}, type=$result")
        }.onFailure { throwable ->
            LogUtils.e("WatchDialImageCompressionHelper getImageType failed, file=${file.absolutePath}", throwable)
        }.getOrElse { "unknown" }
    }
}
