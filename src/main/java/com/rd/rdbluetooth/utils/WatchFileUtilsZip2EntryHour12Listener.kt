/*
 * Handles the outcome of converting one 12-hour indicator image. On success it reads the converted
 * file, tints it with the style's hour12 colour unless the name ends in ".png", and appends a new
 * entry under the given name to the shared list. Either outcome wakes the thread waiting on the
 * lock when WatchFileUtils says a callback is awaited.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Adds the converted image as a file entry, tinted with the 12-hour colour unless it is a PNG,
 * then wakes the thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryHour12Listener(
    private val style: CustomDialElementStyle,
    private val fileName: String?,
    private val beans: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val fileEntry: NordicFileEntryBean = NordicFileEntryBean()
        var dataBytes: ByteArray
        val hour12Color = style.hour12Color
        // 0 means no 12-hour colour, so the image is used untinted. A non-zero colour requires a
        // non-null fileName because of the !! below.
        if (hour12Color != 0) {
            dataBytes = if (fileName!!.endsWith(".png")) {
                ByteUtils.readFileToBytes(outPath)
            } else {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath), hour12Color
                )
            }
        } else {
            dataBytes = ByteUtils.readFileToBytes(outPath)
        }

        fileEntry.dataBytes = dataBytes
        fileEntry.fileName = fileName
        beans.add(fileEntry)
        LogUtils.logDebug("fileEntry dataBytes length: " + fileEntry.dataBytes.size)
        // The awaited-callback check and notifyAll both run under the lock's monitor, which
        // notifyAll requires.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * Adds no entry and only wakes the waiter.
     */
    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
