/*
 * Handles one image conversion, recolouring the output where the rules apply. It fills the dial
 * entry with the bytes, the name and the converter's algorithm, pixel format, compress mode and
 * buffer size. It then appends the entry to the shared list and wakes a thread waiting on lock.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.JLDialFileEntryBean
import com.rd.rdnordic.listener.NewJLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

internal class Zip2EntryJeiliNewConvertListener(
    private val sourceName: String?,
    private val color: Int,
    private val entry: JLDialFileEntryBean,
    private val entries: MutableList<JLDialFileEntryBean>,
    private val lock: Any,
) : NewJLBmpConvertListener {
    override fun onComplete(
        outPath: String?,
        algorithm: Int,
        pixelFormat: Int,
        compressMode: Int,
        bufSize: Int,
    ) {
        // The recolour rule matches the older listener: it applies only to non-".png" names with a
        // nonzero color and none of the substrings "97", "98", "99" or "9A".
        val data =
            if (!sourceName!!.endsWith(".png") && color != 0 && !(sourceName.contains("97") || sourceName.contains("98") || sourceName.contains("99") || sourceName.contains("9A"))) {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath),
                    color,
                )
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        LogUtils.logDebug("图片 pixelFormat=$pixelFormat,compressMode=$compressMode,algorithm=$algorithm")
        entry.dataBytes = data
        entry.fileName = sourceName
        LogUtils.logErrorMessage("---jlWatchPushManager.convertPhotoNew，onComplete---ruFileList.add(fileEntry)，fileName=$sourceName")
        // data!! throws if the output file could not be read into bytes.
        LogUtils.logErrorMessage("---jlWatchPushManager.convertPhotoNew，onComplete---ruFileList.add(fileEntry)，bytes.length=${data!!.size}")
        // All four format values are set before the entry is added, so whoever reads the list sees
        // a complete entry.
        entry.algorithm = algorithm
        entry.pixelFormat = pixelFormat
        entry.compressMode = compressMode
        entry.bufSize = bufSize
        entries.add(entry)
        // Waking happens under lock and only when WatchFileUtils reports a waiting caller.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * On error nothing is appended, but the waiter is still released.
     */
    override fun onError() {
        LogUtils.logDebug("convertPhotoNew onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
