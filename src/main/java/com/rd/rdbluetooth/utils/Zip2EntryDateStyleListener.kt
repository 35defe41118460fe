/*
 * Handles the result of one image conversion for a date element. It reads the converted file,
 * recolors it with the style's date color unless recoloring is disabled or the source is a PNG,
 * and appends it to the shared entries list under the source name. It then wakes the thread
 * waiting on the shared lock. Both the success and error paths notify, so a waiter is released
 * even when no entry is added.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.OnJLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

class Zip2EntryDateStyleListener(
    private val style: CustomDialElementStyle,
    private val entries: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : OnJLBmpConvertListener {
    override fun onComplete(outPath: String?, srcFileName: String) {
        val entryBean = NordicFileEntryBean()
        val dateStyleColor = style.dateStyleColor
        // A date color of -1 disables recoloring, and .png sources keep the bytes exactly as read
        // from outPath.
        val readFileToBytes = if (dateStyleColor != -1 && !srcFileName.endsWith(".png")) {
            val readFileToBytes = ByteUtils.readFileToBytes(outPath)
            WatchFileUtils.applyColor(readFileToBytes, dateStyleColor)
        } else {
            ByteUtils.readFileToBytes(outPath)
        }
        entryBean.dataBytes = readFileToBytes
        entryBean.fileName = srcFileName
        entries.add(entryBean)
        LogUtils.logDebug("fileEntry dataBytes length: " + entryBean.dataBytes.size)
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }

    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }
}
