/*
 * Handles the outcome of one image conversion. On success it reads the converted file, recolours
 * it with the style's date colour, wraps the bytes in a new entry under the source name and
 * appends that entry to the shared list. Success and error both end by waking the thread blocked
 * on the lock, but only while WatchFileUtils reports that a callback is awaited.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Adds the converted image as a file entry, tinted with the date style colour unless it is
 * a PNG, then wakes the thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryDateStyleListener(
    private val style: CustomDialElementStyle,
    private val fileName: String?,
    private val beans: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val fileEntry: NordicFileEntryBean = NordicFileEntryBean()
        var dataBytes: ByteArray
        val dateStyleColor = style.dateStyleColor
        // -1 means no date colour, so the bytes are used as read. The suffix check is
        // case-sensitive, so only a lower-case ".png" name skips tinting.
        if (dateStyleColor != -1) {
            dataBytes = if (fileName!!.endsWith(".png")) {
                ByteUtils.readFileToBytes(outPath)
            } else {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath), dateStyleColor
                )
            }
        } else {
            dataBytes = ByteUtils.readFileToBytes(outPath)
        }

        fileEntry.dataBytes = dataBytes
        fileEntry.fileName = fileName
        beans.add(fileEntry)
        LogUtils.logDebug("fileEntry dataBytes length: " + fileEntry.dataBytes.size)
        // notifyAll must run while this thread holds the lock's monitor, or the JVM throws
        // IllegalMonitorStateException.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * No entry is added on failure, so the list simply lacks this image when the waiter resumes.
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
