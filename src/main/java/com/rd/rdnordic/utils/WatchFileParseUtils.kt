/*
 * Unpacks watch-dial zip archives, opening them with a fixed password when zip4j reports
 * encryption. The results go into a RuWatchEntryBean that holds the parsed dialinfo.json and
 * dialformat.json and a list of named byte entries for every other file. The Nordic path reads
 * each entry straight from the archive and may recolour BMP data. The Jieli path first extracts
 * everything to a per-dial directory and recolours PNG files on disk. It then hands each file to
 * JLWatchPush.convertPhoto and blocks until that callback fires before storing the converted
 * bytes. zip2File only extracts an archive and returns the extracted paths.
 */
package com.rd.rdnordic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdnordic.platform.jieli.JLWatchPush
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean
import com.rd.rdutils.BmpUtils
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.FileHeader

object WatchFileParseUtils {
    private const val TAG = "WatchFileParseUtils"

    /**
     * Entry names are tested against these with contains(), not equality, so any file name that
     * includes the substring matches; a name like "x255y" counts as a background.
     */
    private const val previewImageName = "53"// 预览图名称
    private const val bgImageName = "255"// 背景图名称
    private const val hourHandImageName = "97"// 时针图片名称
    private const val minuteHandImageName = "98"// 分针图片
    private const val secondHandImageName = "99"// 秒针图像名
    private const val centerImageName = "9A"// 中心小圆点图像名称
    private const val bgJeiliImageName = "017_00"// 背景图名称
    private const val previewJeiliImageName = "001_00"// 预览图名称
    private const val customDialScale = "254_"// 自定义表盘
    /**
     * Applied only when the archive reports itself as encrypted; unencrypted archives are opened
     * without it.
     */
    private const val password = "ZIP_PASSWORD_PLACEHOLDER"

    /**
     * Entries are compared with == against these names, so only an exact root-level match is
     * parsed as JSON and kept out of the entry list.
     */
    private const val ruDialFormatName = "dialformat.json"
    private const val ruDialInfoName = "dialinfo.json"

    /**
     * A color of 0 disables recolouring. A new bean is always returned, and on an IOException it
     * keeps whatever JSON was parsed before the failure, with the list left unassigned.
     */
    fun zip2EntryNordic(context: Context?, watchFile: String, color: Int): RuWatchEntryBean {
        var ruWatchEntryBean = RuWatchEntryBean()

        try {
            val file = File(watchFile)
            val zipFile = ZipFile(file)
            if (zipFile.isEncrypted) {
                zipFile.setPassword(password.toCharArray())
            }
            val entryBeans: MutableList<NordicFileEntryBean> = ArrayList()
            val fileHeaders = zipFile.fileHeaders
            // Each entry's stream is fully consumed and closed by readStreamBytes or
            // readStreamToString before the next header is processed.
            for (fileHeader in fileHeaders) {
                val zipInputStream = zipFile.getInputStream(fileHeader)
                val imgName = fileHeader.fileName
                LogUtils.logDebug("$TAG---zip2EntryNordic---WatchFileUtils fileName:$imgName")

                val gson = Gson()
                if (imgName == ruDialInfoName) {
                    val dialInfoBean = readStreamToString(zipInputStream)
                    ruWatchEntryBean.ruDialInfoBean = gson.fromJson(dialInfoBean, RuDialInfoBean::class.java)
                    continue
                } else if (imgName == ruDialFormatName) {
                    val formatBean = readStreamToString(zipInputStream)
                    ruWatchEntryBean.ruDialFormatBean = gson.fromJson(formatBean, RuDialFormatBean::class.java)
                    continue
                }

                val entryBean = NordicFileEntryBean()
                // With a non-zero color, "255.bin" contains bgImageName and keeps its raw bytes,
                // while "97.bin" is passed through changeBmpDataColor.
                val bytes = if (color != 0) {
                    if (imgName.contains(previewImageName) || imgName.contains(bgImageName)) {
                        // 预览图片 背景图不处理
                        readStreamBytes(zipInputStream)
                    } else {
                        changeBmpDataColor(readStreamBytes(zipInputStream), color)
                    }
                } else {
                    readStreamBytes(zipInputStream)
                }
                LogUtils.logDebug("WatchFileUtils bytes.length:${bytes.size}")
                entryBean.dataBytes = bytes
                entryBean.fileName = imgName
                entryBeans.add(entryBean)
            }
            // The list is assigned only after every entry is read, so an exception partway through
            // leaves no entries at all.
            ruWatchEntryBean.list = entryBeans
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ruWatchEntryBean
    }
    /**
     * The dialId argument is used directly as the archive path, and color 0 means no entry is
     * recoloured.
     */
    fun zip2EntryNordic(context: Context?, dialId: String): RuWatchEntryBean {
        return zip2EntryNordic(context, dialId, 0)
    }

    /**
     * Returns null when the input bitmap is null, when tintBitmap returns null, or when any
     * exception is thrown; the caller passes that result straight to saveBitmap.
     */
    private fun changeBitmapColor(bitmap: Bitmap?, color: Int): Bitmap? {
        return try {
            if (bitmap == null) {
                LogUtils.logErrorMessage("bitmapChangeDateColorPng() bitmap == null 1")
                return null
            }
            val newBitmap = ImageUtils.tintBitmap(bitmap, color)
            if (newBitmap == null) {
                LogUtils.logErrorMessage("bitmapChangeDateColorPng() bitmap == null 2")
                return null
            }
            newBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Arrays of 0 or 1 byte are returned unchanged. If BmpUtils throws, the original bytes are
     * returned, so a failed recolour falls back to the uncoloured data.
     */
    private fun changeBmpDataColor(byte: ByteArray, color: Int): ByteArray {
        if (byte.size <= 1) {
            return byte
        }
        return try {
            BmpUtils.changeBmpDataColorNotBack(byte, color, false)
        } catch (e: Exception) {
            e.printStackTrace()
            byte
        }
    }

    /**
     * 流转字节数组
     */
    private fun readStreamBytes(inputStream: ZipInputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        return try {
            val buf = ByteArray(1024)
            var len = 0
            // Reads in 1024-byte chunks until read returns 0 or -1.
            while (inputStream.read(buf).also { len = it } > 0) {
                bos.write(buf, 0, len)
            }
            bos.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            // Rethrown after logging so the caller's IOException handler abandons the whole parse,
            // while the finally block still closes the entry stream.
            throw e
        } finally {
            try {
                inputStream.close()
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lines are concatenated without separators, which keeps JSON content intact. On an
     * IOException the text read so far, possibly empty, is returned and still handed to Gson.
     */
    private fun readStreamToString(inputStream: ZipInputStream): String {
        // 创建一个StringBuilder对象来存储读取的字符串
        val stringBuilder = StringBuilder()
        try {
            // 创建一个InputStreamReader对象来读取InputStream
            val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            // 创建一个BufferedReader对象来读取InputStreamReader
            val bufferedReader = BufferedReader(inputStreamReader)
            var line: String?
            // 使用BufferedReader读取数据
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            inputStream.close()
            bufferedReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // 返回读取的字符串
        return stringBuilder.toString()
    }

    private var converting = false
    private val lock = Object()

    /**
     * 解析 杰理的zip文件
     */
    fun zip2EntryJeili(context: Context?, watchFilePath: String, dialId: String?, color: Int): RuWatchEntryBean {
        // Created per call, so the wait below only pairs with the callback of this invocation's
        // own conversions.
        val convertLock = Object()
        val ruWatchEntryBean = RuWatchEntryBean()
        try {
            val file = File(watchFilePath)
            val zipFile = ZipFile(file)
            if (zipFile.isEncrypted) {
                zipFile.setPassword(password.toCharArray())
            }

            // Context must be non-null. A null context throws NullPointerException, which the
            // IOException handler below does not catch, so it reaches the caller.
            val dirPath = FileUtils.getJieliDir(context!!) + File.separator + dialId
            val dir = File(dirPath)
            // Files left from an earlier parse of the same dialId are deleted so the directory
            // holds only this archive's contents after extraction.
            if (dir.exists()) {
                for (f in dir.listFiles()) {
                    f.delete()
                }
            } else {
                try {
                    dir.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //表盘文件解压到目录
            zipFile.extractAll(dirPath)

            val entryBeans: MutableList<NordicFileEntryBean> = ArrayList()
            val fileHeaders = zipFile.fileHeaders
            for (fileHeader in fileHeaders) {

                val zipInputStream = zipFile.getInputStream(fileHeader)
                val imgName = fileHeader.fileName!!
                LogUtils.logDebug("$TAG---zip2EntryJeili---WatchFileUtils fileName:$imgName")

                val gson = Gson()
                if (imgName == ruDialInfoName) {
                    val dialInfoBean = readStreamToString(zipInputStream)
                    ruWatchEntryBean.ruDialInfoBean = gson.fromJson(dialInfoBean, RuDialInfoBean::class.java)
                    continue
                } else if (imgName == ruDialFormatName) {
                    val formatBean = readStreamToString(zipInputStream)
                    ruWatchEntryBean.ruDialFormatBean = gson.fromJson(formatBean, RuDialFormatBean::class.java)
                    continue
                }

                val entryBean = NordicFileEntryBean()
                LogUtils.logDebug("[zip2EntryJeili] fileName:$imgName")
                // Preview and background images, under both naming schemes, skip conversion and
                // keep their raw archive bytes regardless of color.
                if (imgName.contains(previewImageName) || imgName.contains(bgImageName) || imgName.contains(previewJeiliImageName) || imgName.contains(bgJeiliImageName)) {
                    LogUtils.logDebug("[zip2EntryJeili] color == 0")
                    // 预览图片 背景图不处理
                    entryBean.dataBytes = readStreamBytes(zipInputStream)
                    entryBean.fileName = imgName
                    entryBeans.add(entryBean)
                } else {

                    // The stream is closed unread because this branch works from the extracted
                    // copy at imgPath.
                    zipInputStream.close()
                    converting = false
                    //目录加上文件名称 即为全路径
                    var imgPath = "${dirPath}${File.separator}${imgName}"

                    LogUtils.logDebug("imgPath:$imgPath")

                    LogUtils.logDebug("[zip2EntryJeili] color != 0")
                    // A non-hand, non-centre .png is tinted and written back over its extracted
                    // file, so convertPhoto below receives the coloured image; hand and centre-dot
                    // PNGs are left untouched.
                    if (color != 0) {

                        var isImg = imgName.endsWith(".png")

                        if (isImg) {

                            if (imgName.contains(hourHandImageName) || imgName.contains(minuteHandImageName) || imgName.contains(secondHandImageName) || imgName.contains(centerImageName)) {

                            } else {
                                LogUtils.logDebug("[zip2EntryJeili] bitmapChangeDateColorPng")
                                val bitmap = BitmapFactory.decodeFile(imgPath)
                                val colorBitmap = changeBitmapColor(bitmap, color)
                                FileUtils.saveBitmap(colorBitmap, imgPath, Bitmap.CompressFormat.PNG)
                            }
                        }
                    }

                    var convertDone = false
                    //转换文件 ＝ 将png文件转成bin文件 然后读取其byte数组
                    JLWatchPush.convertPhoto(imgPath, object : JLBmpConvertListener {
                        override fun onComplete(outPath: String) {

                            LogUtils.logDebug("WatchFileParseUtils convertPhoto onComplete")
                            val isImg = imgName.endsWith(".png")
                            // PNGs were already tinted on disk, so their output is read as is.
                            // Other files are recoloured as BMP data unless they are hands or the
                            // centre dot. With a non-zero color, "12.bmp" is recoloured, while
                            // "97.bmp" and "12.png" are not.
                            val bytes = if (color != 0) {
                                if (isImg) {
                                    ByteUtils.readFileToBytes(outPath)
                                } else {
                                    if (imgName.contains(hourHandImageName) || imgName.contains(minuteHandImageName) || imgName.contains(secondHandImageName) || imgName.contains(centerImageName)) {
                                        //表针不处理
                                        ByteUtils.readFileToBytes(outPath)
                                    } else {
                                        val byte = ByteUtils.readFileToBytes(outPath)
                                        val modifiedByte = changeBmpDataColor(byte, color)
                                        modifiedByte
                                    }
                                }
                            } else {
                                ByteUtils.readFileToBytes(outPath)
                            }

                            entryBean.dataBytes = bytes
                            entryBean.fileName = imgName
                            entryBeans.add(entryBean)

                            // Setting the flag under the lock before notifyAll lets the waiting
                            // loop below see completion even if the callback ran before wait() was
                            // reached.
                            synchronized(convertLock) {
                                convertDone = true
                                convertLock.notifyAll()
                            }
                        }

                        // On error no entry is added for this file, the flag still releases the
                        // waiter, and parsing moves on to the next header.
                        override fun onError() {
                            LogUtils.logDebug("convertPhoto onError")
                            synchronized(convertLock) {
                                convertDone = true
                                convertLock.notifyAll()
                            }
                        }
                    })

                    // The loop re-checks convertDone after every wakeup. If the callback already
                    // finished, it never waits. An interrupt is only logged, and the loop exits
                    // without the result, so a later callback can still add the entry.
                    synchronized(convertLock) {
                        try {
                            converting = true
                            while (!convertDone) {
                                convertLock.wait()
                            }
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    converting = false
                }

            }
            ruWatchEntryBean.list = entryBeans
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.logDebug("WatchFileParseUtils IOException:${e.message}")
        }
        return ruWatchEntryBean
    }


    /**
     * Extracts the archive returned by FileUtils.getWatchZipFile into a per-dial unzip directory
     * and returns absolute paths of that directory's direct children. Any exception, including a
     * null context, yields null.
     */
    fun zip2File(context: Context?, dialId: String?): MutableList<String>? {
        var filePathList = ArrayList<String>()
        try {
            var file = FileUtils.getWatchZipFile(context!!, dialId)
            var zipFile = ZipFile(file)
            if (zipFile.isEncrypted) {
                zipFile.setPassword(password.toCharArray())
            }
            //解压目录
            val dirPath = FileUtils.getUnzipWatchDir(context).toString() + File.separator + dialId + File.separator
            LogUtils.logDebug("zip2File exists:${File(dirPath).exists()}")
            val dir = File(dirPath)
            // Clears files left from a previous extraction for the same dialId so the returned
            // listing reflects only this archive.
            if (dir.exists()) {
                for (f in dir.listFiles()) {
                    f.delete()
                }
            } else {
                try {
                    dir.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //表盘文件解压到目录
            zipFile.extractAll(dirPath)
            // Only top-level children are listed, so files inside an archive subfolder appear only
            // as that folder's path.
            for (f in dir.listFiles()) {
                filePathList.add(f.absolutePath)
            }
            return filePathList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so callers must handle a null result instead of an
        // empty list.
        return null as MutableList<String>?
    }

}
