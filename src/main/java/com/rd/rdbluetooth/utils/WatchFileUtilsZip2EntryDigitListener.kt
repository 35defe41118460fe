/*
 * Handles the outcome of one digit image conversion. On success it reads the converted file and
 * tints it with one of two style colours, chosen by WatchFileUtils.isNeedDigitRename(). It then
 * stores the bytes in a new entry under the given name and appends it to the shared list. Both
 * outcomes wake the thread waiting on the lock, provided a callback is flagged as awaited.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Adds the converted image as a file entry, tinted with the digit (or digit minute) colour
 * unless it is a PNG, then wakes the thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryDigitListener(
    private val style: CustomDialElementStyle,
    private val fileName: String?,
    private val beans: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val fileEntry: NordicFileEntryBean = NordicFileEntryBean()
        var dataBytes: ByteArray
        // When isNeedDigitRename() is true digitColor is used, otherwise digitMinuteColor. Here 0,
        // not -1, is the value that leaves the image untinted.
        val mColor =
            if (WatchFileUtils.isNeedDigitRename()) style.digitColor else style.digitMinuteColor
        if (mColor != 0) {
            // fileName is only dereferenced when a colour is set, and a null name then throws
            // before anything is added.
            dataBytes = if (fileName!!.endsWith(".png")) {
                ByteUtils.readFileToBytes(outPath)
            } else {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath), mColor
                )
            }
        } else {
            dataBytes = ByteUtils.readFileToBytes(outPath)
        }
        fileEntry.dataBytes = dataBytes
        fileEntry.fileName = fileName
        beans.add(fileEntry)
        LogUtils.logDebug("fileEntry dataBytes length: " + fileEntry.dataBytes.size)
        // The flag is checked inside the monitor, and notifyAll needs the monitor held.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * Failure appends nothing and only releases the waiter.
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
