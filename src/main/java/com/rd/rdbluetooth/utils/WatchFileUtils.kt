/*
 * Each public function looks up the dial's zip through openZip, catches every exception, logs it
 * and returns whatever it has built so far. The JieLi paths extract the zip into a freshly emptied
 * folder for the dial. Each image is then read as raw bytes or converted through waitConvert,
 * which blocks for each image in turn. The two volatile flags are the only state shared with
 * callers; waitingCallback is true only inside waitConvert.
 */
package com.rd.rdbluetooth.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.rd.rdmtk.bean.other.MtkWatchPushData
import com.rd.rdmtk.mtkwatchdial.MtkWatchFileEntry
import com.rd.rdnordic.bean.other.JLDialFileEntryBean
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.ruwatchdial.rudialbean.JLWatchEntryBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean
import com.rd.rdutils.BmpUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.LogUtils
import java.io.File
import net.lingala.zip4j.ZipFile

/**
 * Watch dial files: unzips a downloaded dial (FileUtils.getWatchZipFile) and turns its images
 * into the entries each platform pushes. JieLi images go through the JieLi converter one at a
 * time; the Zip2Entry* listeners add the converted entry and wake the thread waiting here.
 */
object WatchFileUtils {
    /**
     * These markers are matched with contains, not equality, so a name such as "153.bmp" also
     * counts as a preview image.
     */
    private const val PREVIEW_IMAGE = "53"
    private const val BG_IMAGE = "255"
    private const val CUSTOM_SCALE = "254_"
    /**
     * Matched by exact entry name in the extraction loops, so a copy under a subfolder such as
     * "x/dialinfo.json" is handled as an image instead.
     */
    private const val DIAL_INFO = "dialinfo.json"
    private const val DIAL_FORMAT = "dialformat.json"
    /**
     * Each conversion in waitConvert waits at most this long; after that, the loop moves on to the
     * next file.
     */
    private const val CONVERT_TIMEOUT_MS = 10_000L

    /**
     * Written only by waitConvert while it holds the conversion lock, and read by other threads
     * through isWaitingCallback.
     */
    @Volatile
    private var waitingCallback = false

    /**
     * Only set through setNeedDigitRename and read through isNeedDigitRename; no code here reads
     * it.
     */
    @Volatile
    private var needDigitRename = false

    /** True while a thread waits here for a converter callback. */
    @JvmStatic
    fun isWaitingCallback(): Boolean = waitingCallback

    /** True while the digit images converted are the hour digits (digitColor), else minute digits. */
    @JvmStatic
    fun isNeedDigitRename(): Boolean = needDigitRename

    @JvmStatic
    fun setNeedDigitRename(need: Boolean) {
        needDigitRename = need
    }

    /** Recolours a BMP's drawn pixels with [color], keeping its background. */
    @JvmStatic
    fun changeBmpColorKeepBack(bytes: ByteArray?, color: Int): ByteArray {
        // A null input gives an empty array. Inputs of 0 or 1 bytes come back unchanged without
        // being tinted.
        if (bytes == null || bytes.size <= 1) return bytes ?: ByteArray(0)
        return try {
            BmpUtils.changeBmpDataColorNotBack(bytes, color, false)
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils changeBmpColorKeepBack: ${e.message}")
            bytes
        }
    }

    /**
     * Same result as changeBmpColorKeepBack.
     */
    @JvmStatic
    fun applyColor(bytes: ByteArray?, color: Int): ByteArray = changeBmpColorKeepBack(bytes, color)

    /**
     * A null context returns null before any lookup. A missing zip is logged and also returns
     * null, which every caller treats as an empty result.
     */
    private fun openZip(context: Context?, dialId: String?): ZipFile? {
        val file = FileUtils.getWatchZipFile(context ?: return null, dialId)
        if (file == null) LogUtils.logDebug("WatchFileUtils no zip for dial $dialId")
        return file?.let { ZipFile(it) }
    }

    private fun cleanDir(dirPath: String): String {
        val dir = File(dirPath)
        // Clears files from any earlier extraction of the same dial, so the listing holds only
        // this zip's content.
        dir.deleteRecursively()
        dir.mkdirs()
        return dirPath
    }

    /**
     * Substring test, with "9A" matched in either case: "x_9a.bmp" is a hand, and so is
     * "1970.bmp".
     */
    private fun isHand(name: String): Boolean =
        name.contains("97") || name.contains("98") || name.contains("99") || name.uppercase().contains("9A")

    private fun isPlain(name: String): Boolean = name.contains(PREVIEW_IMAGE) || name.contains(BG_IMAGE)

    /** A JieLi dial's preview and background may also carry the JieLi names ("001_00", "017_00"). */
    private fun isJieliPlain(name: String): Boolean = isPlain(name) || name.contains("001_00") || name.contains("017_00")

    /** Extracts the dial's zip and gives the paths of its files (empty when there is no zip). */
    @JvmStatic
    fun unzipToFilePaths(context: Context?, dialId: String?): MutableList<String> {
        val paths = ArrayList<String>()
        try {
            val zipFile = openZip(context, dialId) ?: return paths
            // context cannot be null here, because openZip has already returned null for a null
            // context.
            val dirPath = cleanDir(FileUtils.getUnzipWatchDir(context!!).absolutePath + File.separator + dialId)
            zipFile.extractAll(dirPath)
            for (header in zipFile.fileHeaders) {
                // Paths are built from the zip header names, so a nested entry such as "a/b.bmp"
                // gives dirPath/a/b.bmp.
                if (!header.isDirectory) paths.add(dirPath + File.separator + header.fileName)
            }
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils unzipToFilePaths: ${e.message}")
        }
        return paths
    }

    @JvmStatic
    fun unzipNordicEntry(context: Context?, dialId: String?): RuWatchEntryBean = unzipWatchEntry(context, dialId, 0)

    /** Reads the dial's files as entries; with a [color], BMP images other than hands, preview and background are tinted. */
    @JvmStatic
    fun unzipWatchEntry(context: Context?, dialId: String?, color: Int): RuWatchEntryBean {
        val bean = RuWatchEntryBean()
        try {
            val zipFile = openZip(context, dialId) ?: return bean
            val gson = Gson()
            val entries = ArrayList<NordicFileEntryBean>()
            for (header in zipFile.fileHeaders) {
                if (header.isDirectory) continue
                val name = header.fileName
                val bytes = zipFile.getInputStream(header).use { it.readBytes() }
                when (name) {
                    DIAL_INFO -> bean.ruDialInfoBean = gson.fromJson(String(bytes), RuDialInfoBean::class.java)
                    DIAL_FORMAT -> bean.ruDialFormatBean = gson.fromJson(String(bytes), RuDialFormatBean::class.java)
                    else -> {
                        val entry = NordicFileEntryBean()
                        entry.fileName = name
                        // Example: with a non-zero colour, "10_01.bmp" is tinted, while
                        // "99_00.bmp" (hand), "53.bmp" (preview) and any ".png" keep their bytes.
                        entry.dataBytes = if (color != 0 && !name.endsWith(".png") && !isPlain(name) && !isHand(name)) {
                            changeBmpColorKeepBack(bytes, color)
                        } else bytes
                        entries.add(entry)
                    }
                }
            }
            // Set only after the loop ends. If an exception occurs, the list is not assigned,
            // though the info and format beans may already be filled.
            bean.list = entries
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils unzipWatchEntry: ${e.message}")
        }
        return bean
    }

    /** Runs one conversion and waits (bounded) until its listener has called back. */
    private fun waitConvert(lock: Any, start: (Runnable) -> Unit) {
        // Set from the converter's callback through the Runnable passed to start. The loop
        // re-reads it after each 100 ms wait.
        var done = false
        // The listeners are given this same lock. wait releases it while blocked, so the callback
        // side can take it.
        synchronized(lock) {
            waitingCallback = true
            start(Runnable { done = true })
            // Example: a callback 3 s in ends the loop on the next check. With no callback at all,
            // the loop returns after 10 s, and that image gets whatever the listener added later,
            // if anything.
            val end = System.currentTimeMillis() + CONVERT_TIMEOUT_MS
            while (!done && System.currentTimeMillis() < end) {
                (lock as Object).wait(100)
            }
            waitingCallback = false
        }
    }

    private fun extractJieli(context: Context, zipFile: ZipFile, dialId: String?): String {
        // One folder per dialId under the JieLi directory, emptied first, so the converter reads
        // only this zip's files.
        val dirPath = cleanDir(FileUtils.getJieliDir(context) + File.separator + dialId)
        zipFile.extractAll(dirPath)
        return dirPath
    }

    /** JieLi dial: each image but preview and background goes through the converter; hands keep their colours. */
    @JvmStatic
    fun zipToJieliEntry(context: Context?, dialId: String?, color: Int): RuWatchEntryBean {
        val bean = RuWatchEntryBean()
        try {
            val zipFile = openZip(context, dialId) ?: return bean
            // Files are read from the extracted copies because the converter works on a path, not
            // on bytes.
            val dirPath = extractJieli(context!!, zipFile, dialId)
            val gson = Gson()
            val entries: MutableList<NordicFileEntryBean> = ArrayList()
            val lock = Object()
            for (header in zipFile.fileHeaders) {
                if (header.isDirectory) continue
                val name = header.fileName
                val path = dirPath + File.separator + name
                when {
                    name == DIAL_INFO -> bean.ruDialInfoBean = gson.fromJson(File(path).readText(), RuDialInfoBean::class.java)
                    name == DIAL_FORMAT -> bean.ruDialFormatBean = gson.fromJson(File(path).readText(), RuDialFormatBean::class.java)
                    // Preview and background files, including the JieLi-named ones, are added raw,
                    // without conversion or colour.
                    isJieliPlain(name) -> entries.add(NordicFileEntryBean().apply { fileName = name; dataBytes = File(path).readBytes() })
                    else -> waitConvert(lock) { done ->
                        val listener = WatchFileUtilsZip2EntryJeiliImageListener(name, 0, 0, 0, 0, color, NordicFileEntryBean(), entries, lock)
                        JLWatchPush.convertPhoto(path, object : JLBmpConvertListener {
                            // done runs first so the waiting thread can leave. The listener is
                            // then given the converted path to build and add the entry with the
                            // colour.
                            override fun onComplete(outPath: String?) { done.run(); listener.onComplete(outPath) }
                            override fun onError() { done.run(); listener.onError() }
                        })
                    }
                }
            }
            // Entries are sorted after all conversions finish, so the list order comes from the
            // comparator and not from the order of the zip headers.
            entries.sortWith(WatchFileUtilsZip2EntryJeiliComparator())
            bean.list = entries
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils zipToJieliEntry: ${e.message}")
        }
        return bean
    }

    /** JieLi 707 dial: as [zipToJieliEntry], through the new converter that reports the image format. */
    @JvmStatic
    fun zipToJieliDialEntry(context: Context?, dialId: String?, color: Int): JLWatchEntryBean {
        val bean = JLWatchEntryBean()
        try {
            val zipFile = openZip(context, dialId) ?: return bean
            val dirPath = extractJieli(context!!, zipFile, dialId)
            val gson = Gson()
            val entries: MutableList<JLDialFileEntryBean> = ArrayList()
            val lock = Object()
            for (header in zipFile.fileHeaders) {
                if (header.isDirectory) continue
                val name = header.fileName
                val path = dirPath + File.separator + name
                when {
                    name == DIAL_INFO -> bean.ruDialInfoBean = gson.fromJson(File(path).readText(), RuDialInfoBean::class.java)
                    name == DIAL_FORMAT -> bean.ruDialFormatBean = gson.fromJson(File(path).readText(), RuDialFormatBean::class.java)
                    isJieliPlain(name) -> entries.add(JLDialFileEntryBean().apply { fileName = name; dataBytes = File(path).readBytes() })
                    else -> waitConvert(lock) { done ->
                        val listener = Zip2EntryJeiliNewConvertListener(name, color, JLDialFileEntryBean(), entries, lock)
                        // The new converter reports four integers with the path. They are passed
                        // to the listener unchanged.
                        JLWatchPush.convertPhotoNew(path, object : NewJLBmpConvertListener {
                            override fun onComplete(filePath: String?, a: Int, b: Int, c: Int, d: Int) {
                                done.run(); listener.onComplete(filePath, a, b, c, d)
                            }
                            override fun onError() { done.run(); listener.onError() }
                        })
                    }
                }
            }
            // Sorted by Zip2EntryJeiliNewComparator after the loop, as in zipToJieliEntry.
            entries.sortWith(Zip2EntryJeiliNewComparator<JLDialFileEntryBean>())
            bean.list = entries
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils zipToJieliDialEntry: ${e.message}")
        }
        return bean
    }

    /** The scale images ("254_*") of a custom dial, in name order. */
    @JvmStatic
    fun unzipCustomScaleBitmaps(context: Context?, dialId: String?): MutableList<Bitmap?> {
        val bitmaps = ArrayList<Bitmap?>()
        try {
            val zipFile = openZip(context, dialId) ?: return bitmaps
            // Sorted by the full entry path but filtered by file name, so "a/254_2.png" is kept
            // and sorts by "a/254_2.png".
            for (header in zipFile.fileHeaders.sortedBy { it.fileName }) {
                if (header.isDirectory || !File(header.fileName).name.startsWith(CUSTOM_SCALE)) continue
                val bytes = zipFile.getInputStream(header).use { it.readBytes() }
                // decodeByteArray gives null for bytes it cannot decode, and that null is kept in
                // the list.
                bitmaps.add(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            }
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils unzipCustomScaleBitmaps: ${e.message}")
        }
        return bitmaps
    }

    /** MTK dial: the zip's files, then the picked photo (imageLocal) when there is one, as the entries MtkWatchDial pushes. */
    @JvmStatic
    fun zipToMtkEntries(context: Context?, watchData: MtkWatchPushData): MutableList<MtkWatchFileEntry> {
        val list = ArrayList<MtkWatchFileEntry>()
        try {
            // Uses the zip lookup directly. A null context or a missing zip gives an empty list.
            val file = FileUtils.getWatchZipFile(context ?: return list, watchData.dialId) ?: return list
            val zipFile = ZipFile(file)
            for (header in zipFile.fileHeaders) {
                if (header.isDirectory) continue
                val bytes = zipFile.getInputStream(header).use { it.readBytes() }
                // Every non-folder entry is kept in zip order, paired with the zip's path and its
                // header name.
                list.add(MtkWatchFileEntry(file.absolutePath, header.fileName, bytes))
            }
            // A null imageLocal becomes File(""), which is not a file, so nothing is added.
            // Otherwise the photo is added last, named by its own file name.
            File(watchData.imageLocal ?: "").takeIf { it.isFile }?.let { list.add(MtkWatchFileEntry(file.absolutePath, it.name, it.readBytes())) }
        } catch (e: Exception) {
            LogUtils.logDebug("WatchFileUtils zipToMtkEntries: ${e.message}")
        }
        return list
    }
}
