package com.rd.rdutils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * The app's working directories and file helpers. Every directory lies under the app's own
 * external files dir (internal files dir when no external storage is mounted) and is created on
 * first use.
 */
object FileUtils {
    private const val TAG = "FileUtils"

    /** Root of the app's files: external files dir, else internal files dir. */
    @JvmStatic
    fun getAppFilesDir(context: Context): File =
        context.getExternalFilesDir(null) ?: context.filesDir

    @JvmStatic
    fun getRootDir(context: Context): String = getAppFilesDir(context).absolutePath

    /** getAppFilesDir/name, created when missing; null if it can't be created. */
    @JvmStatic
    fun getDirectory(context: Context, name: String): File? {
        val dir = File(getAppFilesDir(context), name)
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun getStorageDir(context: Context, name: String): File = dir(context, name)

    private fun dir(context: Context, name: String): File {
        val dir = File(getAppFilesDir(context), name)
        if (!dir.isDirectory) dir.mkdirs()
        return dir
    }

    @JvmStatic fun getRdLogDir(context: Context): File = dir(context, "RdLog")
    @JvmStatic fun getLogsDir(context: Context): File = getRdLogDir(context)
    @JvmStatic fun getDeviceCrashLogDir(context: Context): File = dir(context, "RdLog/DeviceCrashLog")
    @JvmStatic fun getBinDir(context: Context): File = dir(context, "Bin")
    @JvmStatic fun getFirmwareDir(context: Context): File = dir(context, "Firmware")
    @JvmStatic fun getRemoteControlDir(context: Context): File = dir(context, "RemoteControl")
    @JvmStatic fun getIrFileDir(context: Context): File = dir(context, "RemoteControl")
    @JvmStatic fun getDumpDir(context: Context): File = dir(context, "Dump")
    @JvmStatic fun getCustomWatchDir(context: Context): File = dir(context, "CustomWatch")
    @JvmStatic fun getWatchDialDir(context: Context): File = dir(context, "WatchDial")
    @JvmStatic fun getUnzipWatchDir(context: Context): File = dir(context, "WatchDial/Unzip")
    @JvmStatic fun getJieliDir(context: Context): String = dir(context, "Jieli").absolutePath
    @JvmStatic fun getWatchFileDir(context: Context): File = dir(context, "WatchFile")
    @JvmStatic fun getConvertDir(context: Context): File = dir(context, "Convert")
    @JvmStatic fun getJLConvertImageDir(context: Context): File = dir(context, "Convert/JLImage")
    @JvmStatic fun getWatchAIPreViewDir(context: Context): File = dir(context, "AIPreView")
    @JvmStatic fun getAigcDir(context: Context): File = dir(context, "Aigc")
    @JvmStatic fun getAigcSrcDir(context: Context): File = dir(context, "Aigc/Src")
    @JvmStatic fun getWatchTrackDir(context: Context): File = dir(context, "WatchTrack")
    @JvmStatic fun getImageCacheDir(context: Context): File = dir(context, "ImageCache")
    @JvmStatic fun getCameraOutputDir(context: Context): File = dir(context, "Camera")
    @JvmStatic fun getPhotoAlbumDir(context: Context): File = dir(context, "PhotoAlbum")
    @JvmStatic fun getPhotoPreviewDir(context: Context): File = dir(context, "PhotoPreview")
    @JvmStatic fun getNaviDir(context: Context): File = dir(context, "Navi")
    @JvmStatic fun getShareDir(context: Context): File = dir(context, "Share")
    @JvmStatic fun getRecordDir(context: Context): File = dir(context, "Record")
    @JvmStatic fun getAudioDir(context: Context): File = dir(context, "Audio")
    @JvmStatic fun getWhatsAppDir(context: Context): File = dir(context, "WhatsApp")
    @JvmStatic fun getVoskModelDir(context: Context): File = dir(context, "VoskModel")

    /** The downloaded zip of a watch dial, WatchDial/<dialId>.zip; null while it isn't there. */
    @JvmStatic
    fun getWatchZipFile(context: Context, dialId: Any?): File? {
        val file = File(getWatchDialDir(context), "$dialId.zip")
        return if (file.isFile) file else null
    }

    @JvmStatic
    fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""

    @JvmStatic
    fun makeDirs(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    // ---- delete / rename ----
    @JvmStatic
    fun deleteRecursively(file: File?): Boolean = file != null && file.deleteRecursively()

    @JvmStatic
    fun deleteFile(file: File?): Boolean = file != null && file.exists() && file.delete()

    @JvmStatic
    fun deleteFile(dir: String?, name: String?): Boolean =
        dir != null && name != null && deleteFile(File(dir, name))

    /** Renames the file inside its own folder; the new path, or null when the rename fails. */
    @JvmStatic
    fun renameFile(path: String?, newName: String?): String? {
        if (path == null || newName.isNullOrEmpty()) return null
        val src = File(path)
        val dest = File(src.parentFile, newName)
        if (src.absolutePath == dest.absolutePath) return dest.absolutePath
        if (!src.exists()) return null
        if (dest.exists() && !dest.absolutePath.equals(src.absolutePath, ignoreCase = true)) dest.delete()
        return if (src.renameTo(dest)) dest.absolutePath else null
    }

    // ---- read ----
    @JvmStatic
    fun readFileBytes(path: String?): ByteArray? {
        if (path == null) return null
        return try {
            File(path).readBytes()
        } catch (e: IOException) {
            LogUtils.logErrorMessage("$TAG readFileBytes $path: $e")
            null
        }
    }

    @JvmStatic
    fun readBytes(path: String?): ByteArray? = readFileBytes(path)

    /** Reads through a buffer, for files too big to size up front. */
    @JvmStatic
    fun readLargeFileBytes(path: String?): ByteArray? {
        if (path == null) return null
        return try {
            FileInputStream(path).use { input ->
                ByteArrayOutputStream().also { copyStream(input, it) }.toByteArray()
            }
        } catch (e: IOException) {
            LogUtils.logErrorMessage("$TAG readLargeFileBytes $path: $e")
            null
        }
    }

    // ---- write ----
    @JvmStatic
    fun writeBytes(path: String?, bytes: ByteArray?): Boolean = write(path, bytes, false)

    @JvmStatic
    fun writeBytes2File(path: String?, bytes: ByteArray?): Boolean = write(path, bytes, false)

    @JvmStatic
    fun writeBytesToFile(path: String?, bytes: ByteArray?): Boolean = write(path, bytes, false)

    @JvmStatic
    fun appendBytes(path: String?, bytes: ByteArray?): Boolean = write(path, bytes, true)

    private fun write(path: String?, bytes: ByteArray?, append: Boolean): Boolean {
        if (path == null || bytes == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file, append).use { it.write(bytes) }
            true
        } catch (e: IOException) {
            LogUtils.logErrorMessage("$TAG write $path: $e")
            false
        }
    }

    /** Copies all of input to output and closes both. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        input.use { i -> output.use { o -> i.copyTo(o) } }
    }

    /** Writes the files one after another into target, replacing what target held. */
    @JvmStatic
    fun mergeFiles(target: File, parts: List<File>): Boolean {
        target.parentFile?.mkdirs()
        return join(target, parts, false)
    }

    /** Adds the files one after another to the end of target. */
    @JvmStatic
    fun appendFiles(target: File, parts: List<File>): Boolean = join(target, parts, true)

    private fun join(target: File, parts: List<File>, append: Boolean): Boolean = try {
        FileOutputStream(target, append).use { out ->
            parts.forEach { part -> FileInputStream(part).use { it.copyTo(out) } }
        }
        true
    } catch (e: IOException) {
        LogUtils.logErrorMessage("$TAG join ${target.path}: $e")
        false
    }

    // ---- bitmaps ----
    /** Compresses the bitmap to path (quality 100); false when there is no bitmap or it fails. */
    @JvmStatic
    fun saveBitmap(mBitmap: Bitmap?, path: String?, format: Bitmap.CompressFormat): Boolean {
        if (mBitmap == null || mBitmap.isRecycled || path == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { mBitmap.compress(format, 100, it) }
        } catch (e: IOException) {
            LogUtils.logErrorMessage("$TAG saveBitmap $path: $e")
            false
        }
    }

    @JvmStatic
    fun saveBitmapFile(bitmap: Bitmap?, path: String?, format: Bitmap.CompressFormat): Boolean =
        saveBitmap(bitmap, path, format)

    // ---- text encodings (e-books for the watch) ----
    /**
     * Copies the text file, read in the charset named by code, as UTF-16LE with a byte-order
     * mark (the "Unicode" the watch reads) to Convert/<title>.txt; the new path, or srcPath
     * unchanged when it can't be converted.
     */
    @JvmStatic
    fun convertFileEncodingTo(context: Context, srcPath: String, title: String?, code: String?): String {
        val charset = try {
            Charset.forName(code ?: "UTF-8")
        } catch (e: Exception) {
            Charsets.UTF_8
        }
        val bytes = readFileBytes(srcPath) ?: return srcPath
        return writeUnicode(context, srcPath, title, String(bytes, charset))
    }

    /** As convertFileEncodingTo, with the source read as UTF-8, or GBK when it isn't valid UTF-8. */
    @JvmStatic
    fun convertFileToUnicode(context: Context, srcPath: String, title: String?): String {
        val bytes = readFileBytes(srcPath) ?: return srcPath
        val text = try {
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString()
        } catch (e: CharacterCodingException) {
            String(bytes, Charset.forName("GBK"))
        }
        return writeUnicode(context, srcPath, title, text)
    }

    private fun writeUnicode(context: Context, srcPath: String, title: String?, text: String): String {
        val name = (if (title.isNullOrEmpty()) File(srcPath).nameWithoutExtension else title) + ".txt"
        val out = File(getConvertDir(context), name)
        val body = text.removePrefix("\uFEFF").toByteArray(Charsets.UTF_16LE)
        val bytes = byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + body
        return if (write(out.absolutePath, bytes, false)) out.absolutePath else srcPath
    }
}
