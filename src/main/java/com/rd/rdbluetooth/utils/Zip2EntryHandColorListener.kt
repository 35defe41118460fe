/*
 * Handles one converted watch-hand image. It picks a color from the style by which marker the
 * source file name contains, passes the converted bytes and that color to
 * WatchFileUtils.applyColor, and appends the result to the shared entries list. It then wakes the
 * thread waiting on the shared lock. Errors add nothing but still notify.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.OnJLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

class Zip2EntryHandColorListener(
    private val style: CustomDialElementStyle,
    private val entries: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : OnJLBmpConvertListener {
    override fun onComplete(outPath: String?, srcFileName: String) {
        val entryBean = NordicFileEntryBean()
        // Markers are tested in the order 97, 98, 99, 9A, and the first match wins, so "97_99.bin"
        // gets the hour color. Only the 9A test ignores case, so "x9a.bin" matches it. Each branch
        // skips recoloring when its color is -1 or the name ends in .png.
        val readFileToBytes = if (srcFileName.contains("97")) {
            if (style.hourHandColor != -1 && !srcFileName.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.hourHandColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (srcFileName.contains("98")) {
            if (style.minuteHandColor != -1 && !srcFileName.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.minuteHandColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (srcFileName.contains("99")) {
            if (style.secondHandColor != -1 && !srcFileName.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.secondHandColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (srcFileName.uppercase().contains("9A")) {
            LogUtils.logWarn("centerImageName convertPhoto")
            if (style.centerCircleColor != -1 && !srcFileName.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.centerCircleColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else {
            if (style.timeColor != -1 && !srcFileName.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.timeColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        }
        entryBean.dataBytes = readFileToBytes
        entryBean.fileName = srcFileName
        entries.add(entryBean)
        LogUtils.logDebug("WatchFileUtils convertPhoto dataBytes length: " + entryBean.dataBytes.size + " srcFileName:" + srcFileName)
        // notifyAll requires holding the lock's monitor, hence the synchronized block. The cast is
        // needed because Kotlin's Any does not declare notifyAll. The waiter is woken only when
        // WatchFileUtils.isWaitingCallback() reports one.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }

    /**
     * The failed image gets no entry; notifying still lets the waiting thread resume, and it finds
     * no new element in entries.
     */
    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }
}
