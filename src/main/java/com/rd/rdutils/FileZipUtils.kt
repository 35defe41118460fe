/*
 * Copies Android assets and plain files, creates files, folders and daily log paths, deletes and
 * clears folder trees, saves bitmaps as JPEG, and packs or unpacks zip archives. The object holds
 * no state, so every function stands alone and can be called in any order. The two unzip functions
 * share isInsideDirectory, which checks each entry's target against the output folder before it is
 * written. zipFiles uses the recursive writeZipEntry to add a file or a folder tree to one
 * ZipOutputStream. Most functions report failure through a Boolean result or a rethrown
 * IOException, and several log the stack trace first.
 */
package com.rd.rdutils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object FileZipUtils {

    /**
     * 复制单个文件
     * @param assetsFileName assets文件名
     * @param destPath  保存到本地目录
     * return 失败返回false
     * */
    fun copyAssetToFile(
        context: Context,
        assetsFileName: String,
        destPath: String,
    ): Boolean {
        try {
            // 先判断是否存在 是否有内容
            val destFile = File(destPath)
            // destPath is treated as a folder and created with its parents; the asset's own name
            // becomes the file name inside it.
            if (!destFile.exists()) {
                destFile.mkdirs()
            }
            val dbFile = File(destFile, assetsFileName)
            if (!dbFile.exists()) {
                val r = dbFile.createNewFile()
                if (!r) {
                    return false
                }
            } else {
                // An existing file longer than 10 bytes is taken as a complete earlier copy and
                // kept, so true is returned without reading the asset; a shorter one, such as the
                // empty file createNewFile leaves, is overwritten.
                if (dbFile.length() > 10) {
                    return true
                }
            }

            val assetManager = context.assets
            assetManager.open(assetsFileName).use { inputStream ->
                FileOutputStream(dbFile).use { fos ->
                    var len: Int
                    val buffer = ByteArray(1024)
                    // read returns -1 at end of stream, and each pass writes only the len bytes
                    // just read, so the last partial buffer adds no stray bytes.
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush()
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            // A copy that failed part-way is removed, so the next call copies again instead of
            // taking the truncated file as complete.
            File(destPath, assetsFileName).delete()
            return false
        }
    }


    @Throws(IOException::class)
    fun copyFile(srcFile: String, destFile: String) {
        var input: FileChannel? = null
        var output: FileChannel? = null

        try {
            input = FileInputStream(File(srcFile)).channel
            // FileOutputStream truncates an existing destination, and opening either side throws
            // when the source is missing or the destination can't be opened.
            output = FileOutputStream(File(destFile)).channel
            output.transferFrom(input, 0, input.size())
        } catch (e: Exception) {
            // 复制失败时抛给调用方，例如源文件不存在或目标不可写
            throw e
        } finally {
            input?.close()
            output?.close()
        }
    }

    /**
     * The File is returned whether it existed or was just made; createNewFile throws IOException
     * when parentDir does not exist, and that reaches the caller.
     */
    fun createFile(parentDir: String, fileName: String): File {
        val file = File(parentDir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    /**
     * The mkdirs result is ignored, so the returned File may not exist; callers that need it must
     * check exists().
     */
    fun createDirectory(path: String): File {
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }


    /**
     * Only today's log path, "yyyy-MM-dd" plus ".log" under logPath, is built and returned; the
     * log file itself is not created here.
     */
    fun createLogFile(logPath: String, data: Date): File {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val logDateString = sdf.format(data)
        val logFolder = File(logPath)
        // 返回当前日期的日志文件
        val file = File(logPath, "$logDateString.log")

        // The oldest entry is deleted only while today's log does not exist yet, so one old log
        // goes per new day and today's log is never deleted. A missing or empty folder deletes
        // nothing.
        val files = logFolder.listFiles() // 获取文件夹中的所有文件
        if (!file.exists() && !files.isNullOrEmpty()) {
            if (files.size > 1) {
                files.sortBy { it.lastModified() } // 如果文件个数大于1，按修改日期升序排序
            }
            // After the ascending sort the first element is the least recently modified entry,
            // which may be a folder; deleteRecursively handles both.
            val oldestFile = files[0] // 取出排序后的第一个文件
            deleteRecursively(oldestFile) // 删除最早的日志文件
        }

        return file
    }

    /**
     * 递归删除文件夹及文件
     * @param file
     */
    fun deleteRecursively(file: File) {
        // Children go before their folder because File.delete fails on a non-empty folder; delete
        // results are ignored, so an entry that can't be removed is left without notice.
        if (file.exists()) { // 是否存在
            if (file.isDirectory) { // 文件夹
                val files = file.listFiles()!!  // 文件列表不会为空
                for (child in files) {
                    // 递归删除
                    deleteRecursively(child)
                }
                file.delete()
            } else if (file.isFile) {
                // 文件
                file.delete()
            }
        }
    }

    /**
     * 清空文件夹内容
     * @param file
     */
    fun clearDirectory(file: File) {
        if (!file.exists()) { // 判断文件不存在
            return
        } else {
            // The folder itself stays and only its entries are removed, each inside its own try,
            // so a Throwable from one child does not stop the rest.
            if (file.isDirectory) { // 判断是否为文件夹
                // listFiles returns null when the folder can't be read, and !! then throws
                // NullPointerException outside the per-child try.
                val files = file.listFiles()!!  // 文件列表不会为空
                for (child in files) {
                    try {
                        deleteRecursively(child)
                    } catch (e: Throwable) {
                    }
                }
            } else if (file.isFile) { // 否则如果它是一个文件
                // 单个文件不做处理
            }
        }
    }


    /** Writes the bitmap as JPEG (quality 100); false when it could not be written. */
    fun saveBitmap(localFile: File, bitmap: Bitmap): Boolean {
        try {
            // The return inside use still closes the stream; failing to open localFile, such as
            // with a missing parent folder, lands in the catch and gives false.
            FileOutputStream(localFile).use { fos ->
                val saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                return saved
            }
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * Sorts the caller's array in place, oldest lastModified first, and returns that same array;
     * zero or one element comes back unchanged.
     */
    fun sortFiles(files: Array<File>): Array<File> {
        if (files.size > 1) {
            files.sortBy { it.lastModified() }// 如果文件个数大于1，按修改日期升序排序
        }
        return files
    }

    /**
     * 解压zip文件
     * @param zipFileName  压缩包路径
     * @param outputDirectory 解压到哪个目录
     */
    @Throws(IOException::class)
    fun unzipFile(zipFileName: String?, outputDirectory: String) {
        var zipFile: ZipFile? = null
        try {
            // The archive is closed in the outer finally whether extraction finishes or throws.
            zipFile = ZipFile(zipFileName)
            val entries: Enumeration<out ZipEntry> = zipFile.entries()
            val outputFile = File(outputDirectory)
            outputFile.mkdirs() // 确保输出目录存在

            var name: String
            val baseDir = File(outputDirectory + File.separator)
            while (entries.hasMoreElements()) {
                val zipEntry: ZipEntry = entries.nextElement()
                name = zipEntry.name
                // Each entry is checked before anything is made for it, so a name like "../x" that
                // resolves outside the output folder stops the whole extraction; entries already
                // written stay on disk.
                val entryTarget = File(outputDirectory + File.separator + zipEntry.name)
                if (!isInsideDirectory(baseDir, entryTarget)) {
                    throw IOException("压缩包条目路径超出解压目录：" + zipEntry.name)
                }
                if (zipEntry.isDirectory) {
                    name = zipEntry.name
                    // Directory entry names end with "/", so the last character is dropped: "a/b/"
                    // becomes the folder "a/b".
                    name = name.substring(0, name.length - 1)
                    val folder = File(outputDirectory + File.separator + name)
                    folder.mkdirs()
                    continue
                } else {
                    // The folder before the last backslash and then the one before the last slash
                    // are created; a name with neither separator needs no parent folder.
                    var index = name.lastIndexOf("\\")
                    if (index != -1) {
                        val folderName: File =
                            File(
                                outputDirectory + File.separator + name.substring(
                                    0,
                                    index
                                )
                            )
                        folderName.mkdirs()
                    }
                    index = name.lastIndexOf("/")
                    if (index != -1) {
                        val folderName: File =
                            File(
                                outputDirectory + File.separator + name.substring(
                                    0,
                                    index
                                )
                            )
                        folderName.mkdirs()
                    }
                }


                val file: File
                file = File(outputDirectory + File.separator + zipEntry.name)
                var input: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    var readLen: Int
                    val buffer: ByteArray = ByteArray(1024)

                    input = zipFile.getInputStream(zipEntry)
                    // An existing file at the entry's path is replaced.
                    output = FileOutputStream(file)
                    while (input.read(buffer).also { readLen = it } != -1) {
                        output.write(buffer, 0, readLen)
                    }
                    output.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    // This wrapped exception is caught again by the outer catch and wrapped a
                    // second time, with a second stack trace printed.
                    throw IOException("解压失败：" + e)
                } finally {
                    // Close failures are ignored, so an exception from the copy above is the one
                    // that reaches the caller.
                    try {
                        input?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        output?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw IOException("解压失败：" + e)
        } finally {
            try {
                zipFile?.close()
            } catch (e: IOException) {
            }
        }
    }


    /**
     * 解压zip文件
     * @param zipFileName  压缩包路径
     * @param outputDirectory 解压到哪个目录，保证这个目录的有效性
     */
    fun unzipFileChecked(zipFileName: String?, outputDirectory: String) {
        var zipFile: ZipFile? = null
        try {
            // 1. 基础校验
            if (zipFileName.isNullOrEmpty()) {
                // Null and empty paths fail before the archive is opened, and the
                // IllegalArgumentException passes through the later catch unchanged instead of
                // becoming an IOException.
                throw IllegalArgumentException("压缩包路径不能为空")
            }

            // 2. 打开压缩包，在finally中关闭
            zipFile = ZipFile(zipFileName)
            val entries = zipFile.entries()
            val outputDir = File(outputDirectory)

            // 3. 确保输出目录存在
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            while (entries.hasMoreElements()) {
                val zipEntry = entries.nextElement()
                // 4. 处理顶层文件夹提取内容
                var relativePath = zipEntry.name
                var input: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    // 分割路径并过滤空字符串（处理根目录情况）
                    val pathParts = relativePath.split("/", "\\").filter { it.isNotEmpty() }
                    // 移除顶层文件夹（保留相对路径）
                    if (pathParts.size > 1) {
                        // "root/a/b.txt" splits into [root, a, b.txt] and becomes "a/b.txt" joined
                        // with File.separator; "b.txt" or the folder entry "root/" has one part
                        // and keeps its name, so "root/" makes outputDir/root.
                        relativePath = pathParts.drop(1).joinToString(File.separator)
                    }
                    // 5. 构建目标文件
                    val entryFile = File(outputDir, relativePath)
                    // The stripped path can still hold "..", so the same canonical check as in
                    // unzipFile runs on the final target.
                    if (!isInsideDirectory(outputDir, entryFile)) {
                        throw IOException("压缩包条目路径超出解压目录：${zipEntry.name}")
                    }
                    if (zipEntry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        // 确保文件的父目录存在
                        val parentDir = entryFile.parentFile
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs()
                        }
                        // 6. 写入文件内容
                        input = zipFile.getInputStream(zipEntry)
                        output = FileOutputStream(entryFile)
                        var len: Int
                        val buffer = ByteArray(4096)
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                        }
                        output.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The entry name and the cause are kept; the outer catch wraps this once more
                    // with the general message.
                    throw IOException("解压文件 ${zipEntry.name} 失败：${e.message}", e)
                } finally {
                    // Both streams are closed after each entry, so at most one pair is open at a
                    // time.
                    input?.close()
                    output?.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw IOException("解压失败：${e.message}", e)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            throw e
        } finally {
            zipFile?.close()
        }
    }


    @Throws(IOException::class)
    private fun isInsideDirectory(baseDir: File, target: File): Boolean {
        // canonicalPath resolves ".", ".." and symbolic links, so real locations are compared; it
        // may throw IOException, which both unzip functions let propagate.
        val basePath = baseDir.canonicalPath
        val targetPath = target.canonicalPath
        // The trailing separator keeps a sibling with the same prefix out: with base "/data/out",
        // "/data/out/x" passes and "/data/outside/x" fails, while the base itself counts as
        // inside.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath == basePath || targetPath.startsWith(prefix)
    }


    /**
     * 将指定目录中的所有文件打包并导出成一个zip文件
     * @param srcPath  将要导出压缩的文件目录
     * @param dstZipPath 导出的zip文件路径
     * @return false when the archive could not be created or written
     */
    fun zipFiles(srcPath: String?, dstZipPath: String?): Boolean {
        var zipOut: ZipOutputStream? = null
        try {
            val zipDestFile = File(dstZipPath)
            val file = File(srcPath)
            zipOut = ZipOutputStream(FileOutputStream(zipDestFile))
            // A single file becomes one entry named after itself; for a folder, its children sit
            // at the archive root, so the folder's own name appears in no entry.
            if (file.isFile) { // 如果是文件
                // 将这个文件写入zip文件
                writeZipEntry(zipOut, file, "") // 文件
            } else { // 否则 是文件夹
                // An unreadable or missing srcPath makes listFiles return null, and the
                // NullPointerException from !! is not caught by the IOException handler.
                val files: Array<File> = file.listFiles()!!
                for (f in files) { // 遍历所有文件
                    writeZipEntry(zipOut, f, "") // 文件夹
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                // Closing the ZipOutputStream finishes the archive, so a failure here also makes
                // the result false.
                if (zipOut != null) {
                    zipOut.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * 递归写入zip
     * @param zipOut   zipOutputStream 以便将文件及内容写入zip
     * @param file 一个文件或者一个文件夹
     * @param parentPath 在zip中的相对路径
     */
    @Throws(IOException::class)
    fun writeZipEntry(zipOut: ZipOutputStream, file: File, parentPath: String) {
        var fileInputStream: FileInputStream? = null
        try {
            if (!file.isDirectory) {
                // 说明是一个文件
                val buffer: ByteArray = ByteArray(4 * 1024)
                var readLen: Int
                fileInputStream = FileInputStream(file)
                // The entry starts only after the file has opened, so an unreadable file throws
                // before an entry is begun; with parentPath "logs/" and file "a.log" the entry is
                // "logs/a.log".
                zipOut.putNextEntry(ZipEntry(parentPath + file.getName()))
                while (fileInputStream.read(buffer).also { readLen = it } != -1) {
                    zipOut.write(buffer, 0, readLen)
                }
                zipOut.closeEntry()
            } else {
                // 文件夹
                for (files: File in file.listFiles()!!) {
                    writeZipEntry(zipOut, files, parentPath + file.getName() + "/")
                }
            }
        } catch (e: IOException) {
            // A failure on one file reaches zipFiles, which then reports the archive as not written.
            e.printStackTrace()
            // Rethrown after logging; the finally still closes this file's stream first.
            throw e
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
