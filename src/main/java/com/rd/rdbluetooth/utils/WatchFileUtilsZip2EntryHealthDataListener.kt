/*
 * Handles the outcome of converting one health data image. The source file name arrives with the
 * callback rather than at construction. On success the converted bytes, tinted with the style's
 * health data colour, are appended as a new entry whose name is the source name plus "_a". Success
 * and error both wake the thread waiting on the lock while a callback is flagged as awaited.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.OnJLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Adds the converted image as an "_a" file entry, tinted with the health data colour
 * unless it is a PNG, then wakes the thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryHealthDataListener(
    private val style: CustomDialElementStyle,
    private val beans: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : OnJLBmpConvertListener {
    override  fun onComplete(outPath: String?, srcFileName: String) {
        val fileEntry = NordicFileEntryBean()
        var dataBytes: ByteArray
        val healthDataColor = style.healthDataColor
        // -1 means no health data colour, and the bytes are kept as read. The ".png" test looks at
        // the source name and is case-sensitive.
        if (healthDataColor != -1) {
            dataBytes = if (srcFileName.endsWith(".png")) {
                ByteUtils.readFileToBytes(outPath)
            } else {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath), healthDataColor
                )
            }
        } else {
            dataBytes = ByteUtils.readFileToBytes(outPath)
        }

        fileEntry.dataBytes = dataBytes
        // For example, a source named "step.bmp" is stored as "step.bmp_a".
        fileEntry.fileName = srcFileName + "_a"
        beans.add(fileEntry)
        LogUtils.logDebug("fileEntry dataBytes length: " + fileEntry.dataBytes.size)
        // notifyAll is only legal while holding the lock's monitor, so it stays inside
        // synchronized.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * On failure nothing is added to beans; the waiter is still released so it does not block on
     * this image.
     */
    override  fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
